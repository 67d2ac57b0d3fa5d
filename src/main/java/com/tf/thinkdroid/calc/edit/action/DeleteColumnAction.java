/*
 * Deletes every column the selection spans, passing its first column and a count.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.spreadsheet.doc.CellRange;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Deletes the selected columns.
 */
public class DeleteColumnAction extends EditAction {

    public DeleteColumnAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        CellRange range = getSheet().getSelection().getRange();
        // The count includes both ends: columns 2 to 4 give 4 - 2 + 1 = 3.
        getSheet().deleteColumns(range.firstCol, range.lastCol - range.firstCol + 1);
    }
}
