package com.tf.thinkdroid.common.widget;

import android.view.Menu;
import android.view.MenuItem;

/**
 * The options menu of a document activity as its items are prepared.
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
}
