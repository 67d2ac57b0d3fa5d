package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Delete column.
 */
public class DeleteColumnAction extends EditAction {
    public DeleteColumnAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
