/*
 * Menu click listener that runs the action registered under the chosen item's id, passing it an
 * empty Extras.
 */
package com.fendavio.office.dislikeshow;

import android.view.MenuItem;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Runs the action of the chosen menu item's id.
 */
final class MenuItemActionListener implements MenuItem.OnMenuItemClickListener {
    final ShowActivity activity;

    MenuItemActionListener(ShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        TFAction action = activity.getAction(item.getItemId());
        // Returning false when the id has no action lets other menu handling take the click.
        if (action == null) {
            return false;
        }
        action.action(new Extras());
        return true;
    }
}
