/*
 * For a .pptx table only, this adds a column beside the selected cells and then grows the table
 * shape to make room for it. ShapeAction.at turns the shared TableEditorHolder selection into the
 * index; here it is called with false and 1, where the row actions pass true.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.dislikeshow.table.TableEditorHolder;

import org.apache.poi.xslf.usermodel.XSLFTable;

/**
 * Inserts a column right of the selected cell's column of the selected .pptx table.
 */
public class TableInsertColumnRightAction extends ShapeAction {

    public TableInsertColumnRightAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        if (table() instanceof XSLFTable) {
            XSLFTable table = (XSLFTable) table();
            TableEditorHolder cells = TableEditorHolder.instance;
            insertColumn(table, at(cells, false, 1));
            grow(table);
        }
    }
}
