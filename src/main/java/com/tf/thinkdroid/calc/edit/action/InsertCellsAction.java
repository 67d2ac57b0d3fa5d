package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Insert cells.
 */
public class InsertCellsAction extends EditAction {
    public InsertCellsAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
