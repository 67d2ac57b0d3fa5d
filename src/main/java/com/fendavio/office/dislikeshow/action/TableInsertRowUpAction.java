/*
 * For a .pptx table only, this inserts a row at the index ShapeAction.at derives from the shared
 * selection with offset 0, then grows the table shape to fit.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.dislikeshow.table.TableEditorHolder;

import org.apache.poi.xslf.usermodel.XSLFTable;

/**
 * Inserts a row above the selected cell's row of the selected .pptx table.
 */
public class TableInsertRowUpAction extends ShapeAction {

    public TableInsertRowUpAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        if (table() instanceof XSLFTable) {
            XSLFTable table = (XSLFTable) table();
            TableEditorHolder cells = TableEditorHolder.instance;
            // With offset 0 the new row goes in above the selected one, which then moves one index
            // down.
            table.insertRow(at(cells, true, 0));
            grow(table);
        }
    }
}
