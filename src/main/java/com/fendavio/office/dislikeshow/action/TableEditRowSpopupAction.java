/*
 * chooseAction shows show_table_rows_entries under the edit_rows_columns title and runs the action
 * whose id sits at the picked position in IDS.
 */
package com.fendavio.office.dislikeshow.action;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowEditorActivity;

/**
 * The rows and columns list of the selected table; an entry runs its action.
 */
public class TableEditRowSpopupAction extends ShapeAction {
    /**
     * The order must follow the list entries: insert row above, insert row below, insert column
     * left, insert column right, delete row, delete column. The picked position indexes this array
     * directly.
     */
    private static final int[] IDS = {R.id.show_action_format_shape_table_insert_row_up,
        R.id.show_action_format_shape_table_insert_row_below, R.id.show_action_format_shape_table_insert_column_left,
        R.id.show_action_format_shape_table_insert_column_right, R.id.show_action_format_shape_table_delete_row,
        R.id.show_action_format_shape_table_delete_column};

    public TableEditRowSpopupAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        chooseAction(R.string.edit_rows_columns, R.array.show_table_rows_entries, IDS);
    }
}
