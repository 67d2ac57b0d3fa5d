package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Unhide row.
 */
public class UnhideRowAction extends EditAction {
    public UnhideRowAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
