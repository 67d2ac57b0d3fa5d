/*
 * Reports split-screen mode. The API level check comes first, so isInMultiWindowMode, added in API
 * 24, is never called on older systems.
 */
package com.tf.thinkdroid.common.app;

import android.app.Activity;
import android.os.Build;

/**
 * Multi-window checks.
 */
public final class MultiWindowUtils {

    private MultiWindowUtils() {
    }

    /** True when the activity runs in a multi-window (split screen) mode. */
    public static boolean isInMultiWindow(Activity activity) {
        return Build.VERSION.SDK_INT >= 24 && activity.isInMultiWindowMode();
    }
}
