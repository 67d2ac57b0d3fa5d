/*
 * Builds the settings screen in code from check boxes bound by key to the default shared
 * preferences that ManagerPreferences reads. Because the boxes write straight to those keys,
 * finish can compare the stored hidden-files value with the one captured in onCreate.
 */
package com.fendavio.office.namager;

import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import com.estrong.office.document.editor.pro.R;

/**
 * The file manager settings: show hidden files and confirm before deleting. On finish it tells
 * the caller whether the hidden-files option changed, so the lists can be reloaded.
 */
public class ManagerPreferenceActivity extends PreferenceActivity {
    private boolean showHiddenFiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured before the screen exists, so it holds the value in force when the settings
        // opened, which finish compares against.
        showHiddenFiles = ManagerPreferences.getInstance(this).isShowHiddenFiles();
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
        // The defaults, false here and true for confirm delete, match the fallbacks
        // ManagerPreferences uses when reading, so on a fresh install the boxes show what the
        // reader sees.
        screen.addPreference(createCheckBox(ManagerPreferences.KEY_SHOW_HIDDEN_FILES, R.string.pref_show_hidden_files, false));
        screen.addPreference(createCheckBox(ManagerPreferences.KEY_CONFIRM_DELETE, R.string.pref_confirm_delete, true));
        setPreferenceScreen(screen);
    }

    private CheckBoxPreference createCheckBox(String key, int titleResId, boolean defaultValue) {
        CheckBoxPreference preference = new CheckBoxPreference(this);
        preference.setKey(key);
        preference.setTitle(titleResId);
        preference.setDefaultValue(defaultValue);
        return preference;
    }

    @Override
    public void finish() {
        boolean changed = showHiddenFiles != ManagerPreferences.getInstance(this).isShowHiddenFiles();
        // RESULT_OK is set even when nothing changed, so the caller must read the extra. Turning
        // the option on and then off again reports false, because only the start and end values
        // are compared.
        setResult(RESULT_OK, new Intent().putExtra("showHiddenFilesOptionChanged", changed));
        super.finish();
    }
}
