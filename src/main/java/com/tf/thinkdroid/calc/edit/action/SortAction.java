/*
 * Sorts a block of the active sheet. The direction and order are fixed per instance, and the sort
 * key is the active cell's column for a vertical sort or its row otherwise. The block is the
 * current selection, or the whole used area when only one cell is selected.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.cvcalc.doc.CVSheet;
import com.tf.spreadsheet.doc.CellRange;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

import java.beans.PropertyChangeListener;

/**
 * Sorts the selection's rows by the active column (vertical) or its columns by the active row, ascending or
 * descending. A single cell sorts the sheet's data below its first row (right of its first column).
 */
public class SortAction extends EditAction {
    private final boolean vertical, ascending;

    public SortAction(CalcEditorActivity activity, int actionId, boolean vertical, boolean ascending, PropertyChangeListener listener) {
        super(activity, actionId);
        this.vertical = vertical;
        this.ascending = ascending;
    }

    @Override
    public void action(Extras extras) {
        CVSheet sheet = getSheet();
        CellRange range = sheet.getSelection().getRange();
        if (sheet.getSelection().isSingleCell()) {
            // The widened range starts at row 1 (vertical) or column 1, so row or column 0 stays
            // in place. Math.max keeps the active cell inside even when it lies beyond the used
            // area. For example, a vertical sort with last row 20, last column 5 and the cursor at
            // row 3, column 2 sorts rows 1 to 20 across columns 0 to 5.
            range = new CellRange(vertical ? 1 : 0, vertical ? 0 : 1, Math.max(sheet.getLastRow(), sheet.getActiveRow()),
                    Math.max(sheet.getLastColumn(), sheet.getActiveColumn()));
        }
        sheet.sort(range, vertical, vertical ? sheet.getActiveColumn() : sheet.getActiveRow(), ascending);
    }
}
