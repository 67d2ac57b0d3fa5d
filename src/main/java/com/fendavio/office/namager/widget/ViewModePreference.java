/*
 * Static helpers that read and write an int view mode in the app's default SharedPreferences,
 * under a key the caller picks, so each file list can keep its own mode.
 */
package com.fendavio.office.namager.widget;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The saved view mode of a file list (0 list, 1 grid, 2 thumbnails) under a caller's key.
 */
public final class ViewModePreference {
    /**
     * Returns -1 when nothing was saved under key.
     */
    public static int getDefaultViewmode(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, -1);
    }

    public static void saveDefaultViewmode(Context context, String key, int viewMode) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, viewMode).apply();
    }
}
