package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Insert column.
 */
public class InsertColumnAction extends EditAction {
    public InsertColumnAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
