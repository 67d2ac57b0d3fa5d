package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Hide row.
 */
public class HideRowAction extends EditAction {
    public HideRowAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
