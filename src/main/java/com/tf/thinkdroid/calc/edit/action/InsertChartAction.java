/*
 * Inserts a chart of the selected range. It starts from the anchor for the active cell and
 * overwrites that anchor's row and column bounds.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.cvcalc.doc.SheetDrawings;
import com.tf.cvcalc.doc.ShapeAnchor;
import com.tf.spreadsheet.doc.CellRange;
import com.tf.thinkdroid.common.app.Extras;

import java.beans.PropertyChangeListener;

/**
 * Insert chart.
 */
public class InsertChartAction extends DrawingAction {
    public InsertChartAction(CalcEditorActivity activity, int actionId, PropertyChangeListener listener) {
        super(activity, actionId);
    }

    /** A chart of the selected range, put to its right. */
    @Override
    public void action(Extras extras) {
        CellRange range = getSheet().getSelection().getRange();
        ShapeAnchor anchor = anchorAtActiveCell(0, 0);
        // For range A1:C10 (rows 0 to 9, columns 0 to 2) the anchor gets rows 0 to 15 and columns
        // 4 to 11, which leaves column 3 free.
        anchor._bounds._firstRow = range.firstRow;
        anchor._bounds._firstCol = range.lastCol + 2;
        anchor._bounds._lastRow = range.firstRow + 15;
        anchor._bounds._lastCol = range.lastCol + 9;
        inserted(SheetDrawings.insertChart(getSheet(), range, anchor));
    }
}
