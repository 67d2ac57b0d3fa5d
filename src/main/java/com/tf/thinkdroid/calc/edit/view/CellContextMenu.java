/*
 * A PopupMenu anchored to the given view and centred on it.
 */
package com.tf.thinkdroid.calc.edit.view;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupMenu;

/**
 * The context menu of a cell: a long press on the sheet opens it over the sheet.
 */
public class CellContextMenu extends PopupMenu {

    public CellContextMenu(View anchor) {
        // Gravity.CENTER places the menu over the middle of the anchor, not at its edge.
        super(anchor.getContext(), anchor, Gravity.CENTER);
    }
}
