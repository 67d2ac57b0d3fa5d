/*
 * Gives one shared reader over the default shared preferences, created on first use. Each getter
 * reads the stored value on every call, so a change written by the settings screen shows up at
 * once.
 */
package com.fendavio.office.namager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The file manager's settings, kept in the app's default shared preferences.
 */
public final class ManagerPreferences {
    /**
     * The same keys are bound to the check boxes of ManagerPreferenceActivity.
     */
    static final String KEY_SHOW_HIDDEN_FILES = "show_hidden_files";
    static final String KEY_CONFIRM_DELETE = "confirm_delete";

    private static ManagerPreferences instance;

    public final SharedPreferences preferences;

    private ManagerPreferences(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static synchronized ManagerPreferences getInstance(Context context) {
        if (instance == null) {
            // The application context is kept rather than the caller's, so the singleton does not
            // hold an activity alive.
            instance = new ManagerPreferences(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isShowHiddenFiles() {
        return preferences.getBoolean(KEY_SHOW_HIDDEN_FILES, false);
    }

    public boolean isConfirmDeleteEnabled() {
        return preferences.getBoolean(KEY_CONFIRM_DELETE, true);
    }
}
