package com.tf.thinkdroid.common.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Window setup for platforms without immersive mode.
 */
public final class av {

    private av() {
    }

    /** Keeps the screen on while a document is shown. */
    public static void a(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
