package com.tf.thinkdroid.common.util;

import android.view.MenuItem;
import android.widget.TextView;

public final class bk {

    private bk() {
    }

    /** Same as ViewUtil.prepareText. */
    public static void c(TextView textView) {
        ViewUtil.prepareText(textView);
    }

    /** Enables or disables a menu item and dims its icon when disabled; a null item is skipped. */
    public static void a(MenuItem item, boolean enabled) {
        if (item == null) {
            return;
        }
        item.setEnabled(enabled);
        if (item.getIcon() != null) {
            item.getIcon().mutate().setAlpha(enabled ? 255 : 100);
        }
    }
}
