/*
 * Inflates the settings screen from the calc_preferences XML and offers static getters that read
 * keys from the default SharedPreferences, each with a fallback when unset: hidden sheets off,
 * autosave off, autosave time autosave_none, comment mode "1".
 */
package com.tf.thinkdroid.calc;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

/**
 * The spreadsheet settings screen; the settings are kept in the default preferences.
 */
public class CalcPreferences extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The getters below read by key string, so the screen and the getters agree only while
        // this XML uses the same keys.
        addPreferencesFromResource(com.estrong.office.document.editor.pro.R.xml.calc_preferences);
    }

    public static boolean isShowHiddenSheets(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("calc_show_hidden_sheets", false);
    }

    public static boolean isAutoSaveEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("calc_autosave", false);
    }

    /** One of autosave_2min, _5min, _10min, _20min, _30min, _60min or autosave_none. */
    public static String getAutoSaveTime(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("calc_autosave_time", "autosave_none");
    }

    /** "2" hides all comments, "1" shows them. */
    public static String getCommentMode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("calc_comment_mode", "1");
    }
}
