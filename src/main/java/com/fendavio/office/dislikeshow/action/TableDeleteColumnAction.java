/*
 * Removes columns using the shared TableEditorHolder selection range. It needs a .pptx table, a
 * holder instance and a selected cell; otherwise nothing happens.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.dislikeshow.table.TableEditorHolder;

import org.apache.poi.xslf.usermodel.XSLFTable;

/**
 * Deletes the selected cells' columns of the selected .pptx table.
 */
public class TableDeleteColumnAction extends ShapeAction {

    public TableDeleteColumnAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        TableEditorHolder cells = TableEditorHolder.instance;
        if (table() instanceof XSLFTable && cells != null && cells.getSelectedCell() != null) {
            XSLFTable table = (XSLFTable) table();
            // Walks from the last selected column down, so removing one never shifts the columns
            // still to go, and stops while one column remains. For example, selecting columns 0 to
            // 2 of a 3-column table removes 2 and 1 and leaves 0.
            for (int c = cells.lastColumn; c >= cells.firstColumn && table.getNumberOfColumns() > 1; c--) {
                table.removeColumn(c);
            }
            // The selection is cleared because its indices no longer match the table; grow(table)
            // is called after that.
            cells.clear();
            grow(table);
        }
    }
}
