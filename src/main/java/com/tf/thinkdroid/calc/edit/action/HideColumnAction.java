/*
 * Hides every column of the selection's range, from its first column to its last, both included; a
 * selection over C:E hides three columns.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.spreadsheet.doc.CellRange;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Hides the selected columns.
 */
public class HideColumnAction extends EditAction {

    public HideColumnAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        CellRange range = getSheet().getSelection().getRange();
        getSheet().setColumnsHidden(range.firstCol, range.lastCol, true);
    }
}
