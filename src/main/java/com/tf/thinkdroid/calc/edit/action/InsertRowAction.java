/*
 * Inserts rows at the selection's first row, as many as the selection spans.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.spreadsheet.doc.CellRange;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Inserts as many rows as are selected above the selection.
 */
public class InsertRowAction extends EditAction {

    public InsertRowAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        CellRange range = getSheet().getSelection().getRange();
        // For rows 3 to 5 (firstRow 2, lastRow 4) the count is 4 - 2 + 1 = 3.
        getSheet().insertRows(range.firstRow, range.lastRow - range.firstRow + 1);
    }
}
