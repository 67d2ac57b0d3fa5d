/*
 * Sets the shared cell selection of the selected table from the action id. Select-table clears the
 * cell selection, so the table itself stays selected; select-all-cells spans the whole grid; row,
 * column or cell build on the selected cell's first row and column.
 */
package com.fendavio.office.dislikeshow.action;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.dislikeshow.table.TableEditorHolder;

import org.apache.poi.sl.usermodel.TableShape;

/**
 * Selects the row, the column, the cell or all cells of the selected cell, or the table itself.
 */
public class TableSelectAction extends ShapeAction {

    public TableSelectAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        TableEditorHolder cells = TableEditorHolder.of(getActivity().getCurrentSlideView());
        TableShape<?, ?> table = table();
        if (table == null) {
            return;
        }
        int id = getActionID();
        if (id == R.id.show_action_table_select_table) {
            cells.clear();
        } else if (id == R.id.show_action_table_select_all_cells) {
            cells.select(table, 0, 0, table.getNumberOfRows() - 1, table.getNumberOfColumns() - 1);
        } else if (cells.getSelectedCell() != null) {
            int r = cells.firstRow;
            int c = cells.firstColumn;
            boolean row = id == R.id.show_action_table_select_row;
            boolean column = id == R.id.show_action_table_select_column;
            // Example in a 4 by 5 table with the selection starting at row 2, column 3: row
            // selects 2,0 to 2,4; column selects 0,3 to 3,3; any other id selects just 2,3 to 2,3.
            cells.select(table, column ? 0 : r, row ? 0 : c, column ? table.getNumberOfRows() - 1 : r,
                row ? table.getNumberOfColumns() - 1 : c);
        }
        changed();
    }
}
