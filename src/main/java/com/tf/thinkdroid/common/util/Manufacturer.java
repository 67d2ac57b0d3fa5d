/*
 * Checks the device maker through Build.MANUFACTURER, ignoring case so any capitalization of the
 * name matches.
 */
package com.tf.thinkdroid.common.util;

import android.os.Build;

/**
 * Device checks.
 */
public final class Manufacturer {

    private Manufacturer() {
    }

    /** True on devices of the vendor whose phones need the slide show window tweak. */
    public static boolean isSamsung() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
