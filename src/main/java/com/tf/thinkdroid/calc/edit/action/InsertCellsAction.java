/*
 * Passes the selection's range, as one piece, to the sheet's insertCells.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Inserts cells at the selection, moving the cells below down.
 */
public class InsertCellsAction extends EditAction {

    public InsertCellsAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        getSheet().insertCells(getSheet().getSelection().getRange());
    }
}
