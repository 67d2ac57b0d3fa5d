package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Delete row.
 */
public class DeleteRowAction extends EditAction {
    public DeleteRowAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
