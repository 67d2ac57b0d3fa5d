/*
 * Removes rows using the shared TableEditorHolder selection range. It needs a .pptx table, a
 * holder instance and a selected cell; otherwise nothing happens.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.dislikeshow.table.TableEditorHolder;

import org.apache.poi.xslf.usermodel.XSLFTable;

/**
 * Deletes the selected cells' rows of the selected .pptx table.
 */
public class TableDeleteRowAction extends ShapeAction {

    public TableDeleteRowAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        TableEditorHolder cells = TableEditorHolder.instance;
        if (table() instanceof XSLFTable && cells != null && cells.getSelectedCell() != null) {
            XSLFTable table = (XSLFTable) table();
            // Walks from the last selected row down, so removing one never shifts the rows still
            // to go, and stops while one row remains. For example, rows 1 to 3 of a 5-row table
            // are removed as 3, 2, 1, leaving 2 rows.
            for (int r = cells.lastRow; r >= cells.firstRow && table.getNumberOfRows() > 1; r--) {
                table.removeRow(r);
            }
            // The selection is cleared because its indices no longer match the table; grow(table)
            // is called after that.
            cells.clear();
            grow(table);
        }
    }
}
