/*
 * Reports whether the UI mode in the current resource configuration is the desk type.
 */
package com.tf.thinkdroid.common.util;

import android.content.Context;
import android.content.res.Configuration;

public final class DesktopModeUtils {

    private DesktopModeUtils() {
    }

    /** True when the configuration's UI mode is the desk type. */
    public static boolean isDesktopMode(Context context) {
        int uiMode = context.getResources().getConfiguration().uiMode;
        // The mask keeps only the type bits, so night-mode bits that share uiMode don't change the
        // answer.
        return (uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_DESK;
    }
}
