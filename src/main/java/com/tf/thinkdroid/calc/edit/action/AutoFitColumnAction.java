/*
 * Fits the width of every column that the selection's range spans to its content, with one call on
 * the sheet.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.spreadsheet.doc.CellRange;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Widens the selected columns to their content.
 */
public class AutoFitColumnAction extends EditAction {

    public AutoFitColumnAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        // Uses getRange, one range, not getRanges, so only that range counts, and its rows play no
        // part.
        CellRange range = getSheet().getSelection().getRange();
        getSheet().autoFitColumns(range.firstCol, range.lastCol);
    }
}
