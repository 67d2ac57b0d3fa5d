package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Delete cells.
 */
public class DeleteCellsAction extends EditAction {
    public DeleteCellsAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
