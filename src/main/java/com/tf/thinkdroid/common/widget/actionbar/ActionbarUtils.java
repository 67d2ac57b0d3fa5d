/*
 * Static helper that looks up the platform action bar view in an activity's window and, when that
 * view is a Toolbar, sets its overflow icon.
 */
package com.tf.thinkdroid.common.widget.actionbar;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toolbar;

/**
 * Helpers for the platform action bar.
 */
public final class ActionbarUtils {

    private ActionbarUtils() {
    }

    public static void setOverflowIcon(Activity activity, Drawable icon) {
        // Resolves the framework's own action_bar view id by name at run time; when the view is
        // missing or is not a Toolbar, nothing changes.
        int id = activity.getResources().getIdentifier("action_bar", "id", "android");
        View bar = activity.getWindow().getDecorView().findViewById(id);
        if (bar instanceof Toolbar) {
            ((Toolbar) bar).setOverflowIcon(icon);
        }
    }
}
