/*
 * Shows one text popup at a time over an activity's window. show first dismisses the previous
 * popup, then builds a TextView popup sized to its content, places it over the decor view and
 * registers it with PopupManager so that dismissAll also closes it. The single static field holds
 * the popup now on screen.
 */
package com.tf.thinkdroid.common.widget;

import android.app.Activity;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A message shown at a place of the window until it is dismissed or another replaces it.
 */
public final class PopupToast {
    private static PopupWindow current;

    private PopupToast() {
    }

    public static void show(Activity activity, String text, int gravity, int x, int y) {
        dismiss();
        TextView view = new TextView(activity);
        view.setText(text);
        view.setBackgroundColor(0xFFFFF8C4);
        // -2 is the layout wrap-content size, for both width and height.
        current = new PopupWindow(view, -2, -2);
        current.showAtLocation(activity.getWindow().getDecorView(), gravity, x, y);
        PopupManager.add(current);
    }

    /** Dismisses the message if it is still on screen. */
    public static void dismiss() {
        // A popup already closed by other code, such as PopupManager.dismissAll, is not dismissed
        // again, but the field is still cleared.
        if (current != null && current.getContentView().isAttachedToWindow()) {
            current.dismiss();
        }
        current = null;
    }
}
