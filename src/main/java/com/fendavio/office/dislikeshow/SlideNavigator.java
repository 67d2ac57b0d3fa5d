/*
 * Builds and shows a popup of editor commands over a view. Each showMenu empties the item list and
 * lets the activity's handleChange refill it for the menu type. open then turns those items into
 * an Android PopupMenu anchored on the given view. Only one popup is held at a time, and hideMenu,
 * relayout and release all close it through the same null-checked path.
 */
package com.fendavio.office.dislikeshow;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupMenu;

import com.tf.thinkdroid.common.app.Extras;
import com.tf.thinkdroid.common.widget.contextmenu.ContextMenuContainer;

/**
 * The editor's context menu over the slide: handleChange fills it, showMenu opens it at a point;
 * an item runs the action of its id.
 */
public class SlideNavigator extends ContextMenuContainer {
    private final ShowEditorActivity activity;
    /**
     * The popup now showing, or null when none is; each open replaces it.
     */
    private PopupMenu popup;

    public SlideNavigator(ShowEditorActivity activity) {
        this.activity = activity;
    }

    /** Fills the menu for the menu type and opens it over anchor. */
    public void showMenu(int menuType, View anchor, int gravity, int x, int y, boolean text, boolean hyperlink) {
        getItems().clear();
        // A hyperlink wins over text: with both flags true, handleChange gets text false and
        // hyperlink true.
        activity.handleChange(menuType, text && !hyperlink, hyperlink);
        open(anchor);
    }

    /** Opens the table cell menu at the cell of row, column. */
    public void showMenu(int menuType, View anchor, int gravity, int x, int y, int row, int column) {
        getItems().clear();
        activity.handleChange(menuType, false, false);
        open(anchor);
    }

    private void open(View anchor) {
        // Dismisses any earlier popup first, so two menus never stay open together.
        hideMenu();
        popup = new PopupMenu(activity, anchor, Gravity.NO_GRAVITY);
        for (Item item : getItems()) {
            popup.getMenu().add(0, item.id, 0, item.title);
        }
        popup.setOnMenuItemClickListener(menuItem -> {
            // The clicked item's id picks the action from the activity, which runs with fresh
            // empty Extras; returning true marks the click as handled.
            activity.getAction(menuItem.getItemId()).action(new Extras());
            return true;
        });
        popup.show();
    }

    public void hideMenu() {
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }

    /** Closes the menu, whose place no longer fits the new layout. */
    public void relayout() {
        hideMenu();
    }

    public void release() {
        hideMenu();
        getItems().clear();
    }
}
