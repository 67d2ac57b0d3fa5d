/*
 * Unhides every column from the first to the last column of the current selection's range; the
 * extras passed to action are not read.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.spreadsheet.doc.CellRange;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Shows the hidden columns of the selection.
 */
public class UnhideColumnAction extends EditAction {

    public UnhideColumnAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        CellRange range = getSheet().getSelection().getRange();
        // Every column in the range is set shown, including columns that were already visible, so
        // a selection of columns 2 to 5 unhides all four.
        getSheet().setColumnsHidden(range.firstCol, range.lastCol, false);
    }
}
