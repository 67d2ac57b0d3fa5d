package com.tf.thinkdroid.common.widget.actionbar;

import android.app.Activity;
import android.graphics.drawable.Drawable;

/**
 * Action bar helpers.
 */
public final class ActionbarUtils {

    private ActionbarUtils() {
    }

    /** The platform action bar has no public overflow icon setter; its own icon stays. */
    public static void setOverflowIcon(Activity activity, Drawable icon) {
    }
}
