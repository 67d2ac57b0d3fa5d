/*
 * Merges the rectangle of cells the shared TableEditorHolder has selected in a .pptx table, then
 * reports the change.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.dislikeshow.table.TableEditorHolder;

import org.apache.poi.xslf.usermodel.XSLFTable;

/**
 * Merges the selected cells of a .pptx table into one.
 */
public class TableMergeCellsAction extends ShapeAction {

    public TableMergeCellsAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        TableEditorHolder cells = TableEditorHolder.instance;
        // All three checks are needed: the holder may be null, it may hold no selected cell, and
        // only XSLFTable offers mergeCells. The inclusive bounds are passed in row, row, column,
        // column order.
        if (table() instanceof XSLFTable && cells != null && cells.getSelectedCell() != null) {
            ((XSLFTable) table()).mergeCells(cells.firstRow, cells.lastRow, cells.firstColumn, cells.lastColumn);
            changed();
        }
    }
}
