/*
 * Wraps a Menu so listeners can change items by id; every setter looks the item up and skips ids
 * absent from the menu instead of failing.
 */
package com.tf.thinkdroid.common.widget;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

/**
 * The action bar's menu seen by action id.
 */
public class ActionMenu {
    private final Menu menu;

    public ActionMenu(Menu menu) {
        this.menu = menu;
    }

    public void setItemEnabled(int id, boolean enabled) {
        MenuItem item = menu.findItem(id);
        if (item != null) {
            item.setEnabled(enabled);
        }
    }

    /** visibility is a View visibility (0 visible, 8 gone). */
    public void setItemVisibility(int id, int visibility) {
        MenuItem item = menu.findItem(id);
        if (item != null) {
            // Only VISIBLE shows the item; INVISIBLE and GONE both hide it.
            item.setVisible(visibility == View.VISIBLE);
        }
    }

    public void setItemTitle(int id, String title) {
        MenuItem item = menu.findItem(id);
        if (item != null) {
            item.setTitle(title);
        }
    }
}
