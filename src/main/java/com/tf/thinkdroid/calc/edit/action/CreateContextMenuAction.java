/*
 * Adds the editor's cell actions to the popup menu that arrives in extras, then runs the
 * show-context-menu action with the same extras. The menu items are fixed and come from one table.
 */
package com.tf.thinkdroid.calc.edit.action;

import android.view.Menu;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Fills the cell context menu (extra "thinkdroid.action.cxtmenu") with the editor's cell actions and shows it.
 */
public class CreateContextMenuAction extends EditAction {
    /**
     * Each pair is an action id, used as the menu item id, and the string shown for it; rows are
     * added in this order.
     */
    private static final int[][] ITEMS = {{R.id.calc_act_cut, R.string.cut}, {R.id.calc_act_copy, R.string.copy},
            {R.id.calc_act_paste, R.string.paste}, {R.id.calc_act_insert_cells, R.string.calc_insert},
            {R.id.calc_act_delete_cells, R.string.calc_delete}, {R.id.calc_act_comment, R.string.calc_comment},
            {R.id.calc_act_insert_hyperlink, R.string.hyperlink}, {R.id.calc_act_resize_row, R.string.calc_row_height},
            {R.id.calc_act_resize_col, R.string.calc_column_width}, {R.id.calc_act_shared_cell, R.string.share}};

    public CreateContextMenuAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        // The extra must be an android.widget.PopupMenu; anything else throws ClassCastException,
        // and a missing one throws NullPointerException.
        Menu menu = ((android.widget.PopupMenu) extras.get("thinkdroid.action.cxtmenu")).getMenu();
        for (int[] item : ITEMS) {
            // The item id equals the action id, so the chosen item's id names the action to run.
            menu.add(Menu.NONE, item[0], Menu.NONE, item[1]);
        }
        // The items are added before the menu is shown, so it opens already filled.
        getActivity().executeAction(R.id.calc_act_show_context_menu, extras);
    }
}
