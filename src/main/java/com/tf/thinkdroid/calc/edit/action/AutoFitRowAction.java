/*
 * Gives every row that the selection's range spans the default height again, with one setRowHeight
 * call.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.spreadsheet.doc.CellRange;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Gives the selected rows the default height again.
 */
public class AutoFitRowAction extends EditAction {

    public AutoFitRowAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        CellRange range = getSheet().getSelection().getRange();
        // A height of -1 gives the default height that the class comment names; the range's
        // columns are not used.
        getSheet().setRowHeight(range.firstRow, range.lastRow, -1);
    }
}
