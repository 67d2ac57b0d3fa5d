/*
 * Deletes every row the selection spans, passing its first row and a count.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.spreadsheet.doc.CellRange;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Deletes the selected rows.
 */
public class DeleteRowAction extends EditAction {

    public DeleteRowAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        CellRange range = getSheet().getSelection().getRange();
        // The count includes both ends: rows 5 to 5 give 1.
        getSheet().deleteRows(range.firstRow, range.lastRow - range.firstRow + 1);
    }
}
