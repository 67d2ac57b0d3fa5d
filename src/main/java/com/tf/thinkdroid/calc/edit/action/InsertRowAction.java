package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Insert row.
 */
public class InsertRowAction extends EditAction {
    public InsertRowAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
