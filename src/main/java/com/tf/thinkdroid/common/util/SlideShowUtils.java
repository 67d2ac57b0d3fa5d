/*
 * Reports slide show support; the answer is always true, whatever the context.
 */
package com.tf.thinkdroid.common.util;

import android.content.Context;

public final class SlideShowUtils {

    private SlideShowUtils() {
    }

    /** True when the device can play a slide show (any device with a screen). */
    public static boolean isAvailable(Context context) {
        return true;
    }
}
