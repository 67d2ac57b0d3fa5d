/*
 * Gives screen facts from the activity's resources: the same 600dp tablet test as
 * DeviceUtils.isTablet, and the display size in pixels.
 */
package com.tf.thinkdroid.common.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size helpers.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** True on a tablet: the smallest screen width is at least 600 dp. */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** The screen's width and height in pixels. */
    public static int[] getScreenSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Index 0 is the width and index 1 the height; both follow the current orientation, so
        // they swap on rotation.
        return new int[] {metrics.widthPixels, metrics.heightPixels};
    }
}
