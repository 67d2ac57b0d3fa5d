/*
 * Holds a hook that runs after settings screens are built; it does nothing.
 */
package com.tf.thinkdroid.common.util;

/**
 * Preference bookkeeping after a settings screen is built.
 */
public final class PreferenceUtils {

    private PreferenceUtils() {
    }

    /** Preferences are read straight from SharedPreferences; nothing is cached to update. */
    public static void update() {
    }
}
