/*
 * Inserts columns at the selection's first column, as many as the selection spans.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.spreadsheet.doc.CellRange;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Inserts as many columns as are selected left of the selection.
 */
public class InsertColumnAction extends EditAction {

    public InsertColumnAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        CellRange range = getSheet().getSelection().getRange();
        // For C:E, firstCol is 2 and the count is 4 - 2 + 1 = 3.
        getSheet().insertColumns(range.firstCol, range.lastCol - range.firstCol + 1);
    }
}
