/*
 * Sets the document window's soft-input mode to resize; refreshWindowFlags repeats exactly that
 * setting, so both calls leave the same mode.
 */
package com.tf.thinkdroid.common.util;

import android.app.Activity;
import android.view.WindowManager;

public final class WindowUtils {

    private WindowUtils() {
    }

    /** Lets the soft keyboard resize the document window. */
    public static void applyWindowFlags(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /** Applies the flags again after a full-screen change. */
    public static void refreshWindowFlags(Activity activity) {
        applyWindowFlags(activity);
    }
}
