/*
 * Takes the prepared context menu from the extras and points its item clicks at the activity, so a
 * chosen item runs the action with that item's id and no extras; then it shows the menu.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.calc.edit.view.CellContextMenu;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Shows the cell context menu (extra "thinkdroid.action.cxtmenu"); a picked item runs its action.
 */
public class ShowContextMenuAction extends EditAction {
    public ShowContextMenuAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        // The extra must hold a CellContextMenu; if it is absent, menu is null and the next call
        // throws.
        CellContextMenu menu = (CellContextMenu) extras.get("thinkdroid.action.cxtmenu");
        menu.setOnMenuItemClickListener(item -> {
            getActivity().executeAction(item.getItemId(), null);
            // Returning true marks the click as handled.
            return true;
        });
        menu.show();
    }
}
