/*
 * Hands the selected range to the sheet's deleteCells; how the cells are shifted is decided by
 * that method.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Deletes the selected cells, moving the cells below up.
 */
public class DeleteCellsAction extends EditAction {

    public DeleteCellsAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        getSheet().deleteCells(getSheet().getSelection().getRange());
    }
}
