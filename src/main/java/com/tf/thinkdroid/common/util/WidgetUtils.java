/*
 * Adjusts text views and menu items; prepareText delegates to ViewUtil, and setMenuItemEnabled
 * pairs the enabled state with a matching icon alpha.
 */
package com.tf.thinkdroid.common.util;

import android.view.MenuItem;
import android.widget.TextView;

public final class WidgetUtils {

    private WidgetUtils() {
    }

    /** Same as ViewUtil.prepareText. */
    public static void prepareText(TextView textView) {
        ViewUtil.prepareText(textView);
    }

    /** Enables or disables a menu item and dims its icon when disabled; a null item is skipped. */
    public static void setMenuItemEnabled(MenuItem item, boolean enabled) {
        if (item == null) {
            return;
        }
        item.setEnabled(enabled);
        if (item.getIcon() != null) {
            // mutate gives this item its own drawable state, so dimming does not change other
            // users of the same icon; 255 is fully opaque.
            item.getIcon().mutate().setAlpha(enabled ? 255 : 100);
        }
    }
}
