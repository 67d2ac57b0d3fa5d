/*
 * Sets a window flag on an activity; the keep-screen-on flag holds while that activity's window is
 * shown.
 */
package com.tf.thinkdroid.common.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Window setup for platforms without immersive mode.
 */
public final class LegacyWindowUtils {

    private LegacyWindowUtils() {
    }

    /** Keeps the screen on while a document is shown. */
    public static void keepScreenOn(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
