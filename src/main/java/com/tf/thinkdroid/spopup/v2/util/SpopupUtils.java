/*
 * Pixel sizes for popup panels, each read from the activity's display metrics at the time of the
 * call.
 */
package com.tf.thinkdroid.spopup.v2.util;

import android.app.Activity;

/**
 * Sizes of the popup panels, in pixels.
 */
public final class SpopupUtils {

    private SpopupUtils() {
    }

    /** The slides panel takes a quarter of the screen width. */
    public static int getSlidesPanelWidth(Activity activity) {
        // Integer division truncates, so a width of 1080 gives 270.
        return activity.getResources().getDisplayMetrics().widthPixels / 4;
    }

    /** A floating popup takes 320 dp. */
    public static int getPopupWidth(Activity activity) {
        // Density turns dp into pixels, so at density 2.0 this gives 640, and the cast drops any
        // fraction.
        return (int) (320 * activity.getResources().getDisplayMetrics().density);
    }

    /** A docked panel takes 40% of the screen height. */
    public static int getPanelHeight(Activity activity) {
        // Multiplying before dividing keeps precision, so a height of 1920 gives 768.
        return activity.getResources().getDisplayMetrics().heightPixels * 2 / 5;
    }
}
