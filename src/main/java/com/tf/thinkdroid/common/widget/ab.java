package com.tf.thinkdroid.common.widget;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import java.util.LinkedHashMap;

import com.estrong.office.document.editor.pro.R;

/**
 * The action bar of a document activity: title, up button and the page count.
 */
public class ab {
    private final Activity activity;
    /** Items of the options menu by id, in the order added; action items show in the bar. */
    private final LinkedHashMap<Integer, Item> items = new LinkedHashMap<>();

    private static final class Item {
        String title;
        Drawable icon;
        boolean action;
        boolean enabled;
        boolean visible = true;
    }

    public ab(Activity activity) {
        this.activity = activity;
    }

    /** Sets the title, the document's file name. */
    public void a(String title) {
        ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.setTitle(title);
        }
    }

    /** Shows or hides the up button beside the title. */
    public void c(boolean show) {
        ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(show);
        }
    }

    /** Shows the document's page count under the title. */
    public void setTotalPage(int totalPage) {
        ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.setSubtitle(activity.getResources().getQuantityString(R.plurals.write_page_count, totalPage, totalPage));
        }
    }

    /** Adds an item shown in the bar. */
    public void addItem(Integer id, String title, Drawable icon, boolean enabled) {
        add(id.intValue(), title, icon, enabled).action = true;
    }

    /** Adds an item of the overflow menu; an id added again is replaced. */
    public void addMenuItem(int id, String title, Drawable icon, boolean enabled) {
        add(id, title, icon, enabled);
    }

    private Item add(int id, String title, Drawable icon, boolean enabled) {
        Item item = new Item();
        item.title = title;
        item.icon = icon;
        item.enabled = enabled;
        items.put(id, item);
        return item;
    }

    public void setEnabled(int id, boolean enabled) {
        Item item = items.get(id);
        if (item != null) {
            item.enabled = enabled;
        }
    }

    public void setItemEnabled(int id, boolean enabled) {
        setEnabled(id, enabled);
    }

    public void setItemVisible(int id, boolean visible) {
        Item item = items.get(id);
        if (item != null) {
            item.visible = visible;
        }
    }

    /** Visibility as a View constant: VISIBLE shows the item, GONE and INVISIBLE hide it. */
    public void setVisibility(int id, int visibility) {
        setItemVisible(id, visibility == View.VISIBLE);
    }

    public void setItemVisibility(int id, int visibility) {
        setVisibility(id, visibility);
    }

    public void setTitle(int id, String title) {
        Item item = items.get(id);
        if (item != null) {
            item.title = title;
        }
    }

    public void setItemTitle(int id, String title) {
        setTitle(id, title);
    }

    public void setIcon(int id, Drawable icon) {
        Item item = items.get(id);
        if (item != null) {
            item.icon = icon;
        }
    }

    /** The bar shows the document's edit items (true) or its viewer items. */
    public void setEditMode(boolean editMode) {
        refresh();
    }

    public void applyOrientation(int orientation) {
        refresh();
    }

    /** Rebuilds the menu from the items. */
    public void refresh() {
        activity.invalidateOptionsMenu();
    }

    public void refreshMenu() {
        refresh();
    }

    public void update() {
        refresh();
    }

    /** Whether the item is there, shown and enabled. */
    public boolean isItemEnabled(int id) {
        Item item = items.get(id);
        return item != null && item.visible && item.enabled;
    }

    /** Fills the options menu with the items. */
    public void fill(Menu menu) {
        menu.clear();
        for (java.util.Map.Entry<Integer, Item> entry : items.entrySet()) {
            Item item = entry.getValue();
            MenuItem menuItem = menu.add(Menu.NONE, entry.getKey(), Menu.NONE, item.title);
            menuItem.setIcon(item.icon).setEnabled(item.enabled).setVisible(item.visible);
            menuItem.setShowAsAction(item.action ? MenuItem.SHOW_AS_ACTION_IF_ROOM : MenuItem.SHOW_AS_ACTION_NEVER);
        }
    }
}
