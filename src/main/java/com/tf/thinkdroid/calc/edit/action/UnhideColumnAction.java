package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Unhide column.
 */
public class UnhideColumnAction extends EditAction {
    public UnhideColumnAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
