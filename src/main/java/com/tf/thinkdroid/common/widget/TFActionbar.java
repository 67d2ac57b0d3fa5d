/*
 * Keeps a list of items keyed by action id and turns it into the activity's options menu. The add
 * and set methods only change that list; refresh calls invalidateOptionsMenu so the platform
 * rebuilds the menu, and fillMenu is what fills a Menu from the list. Title, subtitle and bar
 * visibility go straight to the platform ActionBar, and each of those calls does nothing when the
 * activity has none. Many public methods are aliases that forward to these, so a change to the
 * list shows only once the menu is filled again.
 */
package com.tf.thinkdroid.common.widget;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.estrong.office.document.editor.pro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The action bar of a document activity: title, up button, the page count and the items (action
 * items shown on the bar, menu items in its overflow), each known by its action id.
 */
public class TFActionbar {
    private final Activity activity;
    /**
     * Kept in insertion order with at most one item per id, because add replaces an existing id;
     * fillMenu adds the items in this order.
     */
    private final List<Item> items = new ArrayList<>();
    /**
     * Optional; when set it gets the last word on each filled menu.
     */
    private ActionbarListener listener;

    /** An item of the bar or its menu. */
    private static final class Item {
        final int id;
        String title;
        Drawable icon;
        /**
         * Fixed at creation: true for items meant for the bar itself, false for items kept in the
         * overflow.
         */
        final boolean onBar;
        boolean enabled = true;
        boolean visible = true;

        Item(int id, String title, Drawable icon, boolean onBar) {
            this.id = id;
            this.title = title;
            this.icon = icon;
            this.onBar = onBar;
        }
    }

    public TFActionbar(Activity activity) {
        this.activity = activity;
    }

    /** Sets the title, the document's file name. */
    public void showTitle(String title) {
        ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.setTitle(title);
        }
    }

    /** Shows or hides the up button beside the title. */
    public void showHomeAsUp(boolean show) {
        ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(show);
        }
    }

    /** Shows the document's page count under the title. */
    public void setTotalPage(int totalPage) {
        ActionBar bar = activity.getActionBar();
        if (bar != null) {
            // getQuantityString chooses the plural form for totalPage and passes totalPage again
            // as the format argument, so for 3 the subtitle is the resource's plural text filled
            // in with 3.
            bar.setSubtitle(activity.getResources().getQuantityString(R.plurals.write_page_count, totalPage, totalPage));
        }
    }

    /** Shows or hides the bar. */
    public void setBarVisible(boolean visible) {
        ActionBar bar = activity.getActionBar();
        if (bar != null) {
            if (visible) {
                bar.show();
            } else {
                bar.hide();
            }
        }
    }

    /** The bar's view, or null without one. */
    public View getBarView() {
        ActionBar bar = activity.getActionBar();
        // Returns the view set on the bar with setCustomView, so the result is null both when
        // there is no action bar and when no custom view was set.
        return bar == null ? null : bar.getCustomView();
    }

    public void setTitle(String title) {
        showTitle(title);
    }

    public void setHomeVisible(boolean visible) {
        showHomeAsUp(visible);
    }

    public void setOrientation(int orientation) {
    }

    /** The bar shows the document's edit items (true) or its viewer items. */
    public void setEditMode(boolean editMode) {
        refresh();
    }

    public void setTitleClickDisabled(boolean disabled) {
    }

    public void setActionbarListener(ActionbarListener listener) {
        this.listener = listener;
    }

    /**
     * The boxed id is unboxed when the Item is built, so a null id throws NullPointerException.
     */
    public void addActionItem(Integer id, String title, Drawable icon, boolean enabled) {
        add(new Item(id, title, icon, true), enabled);
    }

    public void addMenuItem(int id, String title, Drawable icon, boolean enabled) {
        add(new Item(id, title, icon, false), enabled);
    }

    /**
     * Both id and enabled are unboxed here, so neither may be null.
     */
    public void addButton(Integer id, String title, Drawable icon, Boolean enabled) {
        add(new Item(id, title, icon, true), enabled);
    }

    /**
     * An item whose id is already listed replaces it at the same position; otherwise it goes last.
     * Example: adding id 5 with title A and then with title B leaves one item 5, titled B, where A
     * was.
     */
    private void add(Item item, boolean enabled) {
        item.enabled = enabled;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).id == item.id) {
                items.set(i, item);
                return;
            }
        }
        items.add(item);
    }

    /**
     * Linear search returning the first item with the id, or null; the setters then change nothing
     * for unknown ids.
     */
    private Item find(int id) {
        for (Item item : items) {
            if (item.id == id) {
                return item;
            }
        }
        return null;
    }

    public void setButtonEnabled(int id, Boolean enabled) {
        Item item = find(id);
        if (item != null) {
            item.enabled = enabled;
        }
    }

    /** visibility is a View visibility (0 visible, 8 gone). */
    public void setButtonVisibility(int id, int visibility) {
        Item item = find(id);
        if (item != null) {
            // Only View.VISIBLE counts as shown; INVISIBLE and GONE both hide the item.
            item.visible = visibility == View.VISIBLE;
        }
    }

    public void setIcon(int id, Drawable icon) {
        Item item = find(id);
        if (item != null) {
            item.icon = icon;
        }
    }

    /** Rebuilds the bar's menu from the items. */
    public void refresh() {
        // invalidateOptionsMenu makes the platform recreate the options menu, which is when
        // fillMenu is meant to run again.
        activity.invalidateOptionsMenu();
    }

    public void invalidate() {
        refresh();
    }

    /** Puts the items into the activity's options menu, then lets the listener adjust them. */
    public void fillMenu(Menu menu) {
        // Clearing first lets fillMenu run any number of times without duplicating entries.
        menu.clear();
        for (Item item : items) {
            MenuItem menuItem = menu.add(Menu.NONE, item.id, Menu.NONE, item.title);
            if (item.icon != null) {
                menuItem.setIcon(item.icon);
            }
            // Bar items go on the bar when there is room and otherwise into the overflow; menu
            // items always stay in the overflow.
            menuItem.setShowAsAction(item.onBar ? MenuItem.SHOW_AS_ACTION_IF_ROOM : MenuItem.SHOW_AS_ACTION_NEVER);
            menuItem.setEnabled(item.enabled);
            menuItem.setVisible(item.visible);
        }
        if (listener != null) {
            // The listener runs after all items are in, so it can still change them; it gets the
            // filled menu wrapped in an ActionMenu.
            listener.onPrepareOptionsMenu(new ActionMenu(menu));
        }
    }

    public void addItem(Integer id, String title, Drawable icon, boolean enabled) {
        addActionItem(id, title, icon, enabled);
    }

    public void setEnabled(int id, boolean enabled) {
        setButtonEnabled(id, enabled);
    }

    public void setItemEnabled(int id, boolean enabled) {
        setButtonEnabled(id, enabled);
    }

    public void setItemVisible(int id, boolean visible) {
        // Maps true to VISIBLE and false to GONE.
        setButtonVisibility(id, visible ? View.VISIBLE : View.GONE);
    }

    public void setVisibility(int id, int visibility) {
        setButtonVisibility(id, visibility);
    }

    public void setItemVisibility(int id, int visibility) {
        setButtonVisibility(id, visibility);
    }

    /**
     * Changes a stored item title, not the activity title; an unknown id changes nothing.
     */
    public void setTitle(int id, String title) {
        Item item = find(id);
        if (item != null) {
            item.title = title;
        }
    }

    public void setItemTitle(int id, String title) {
        setTitle(id, title);
    }

    public void applyOrientation(int orientation) {
        refresh();
    }

    public void refreshMenu() {
        refresh();
    }

    public void update() {
        refresh();
    }

    public void fill(Menu menu) {
        fillMenu(menu);
    }
}
