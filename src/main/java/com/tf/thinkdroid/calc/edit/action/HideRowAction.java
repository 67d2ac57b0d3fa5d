/*
 * Hides every row of the selection's range, from its first row to its last, both included; a
 * selection over rows 3 to 5 hides three.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.spreadsheet.doc.CellRange;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Hides the selected rows.
 */
public class HideRowAction extends EditAction {

    public HideRowAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        CellRange range = getSheet().getSelection().getRange();
        getSheet().setRowsHidden(range.firstRow, range.lastRow, true);
    }
}
