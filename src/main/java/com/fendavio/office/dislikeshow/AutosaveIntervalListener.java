/*
 * Keeps the chosen autosave interval of a list preference. On each change it stores the new value
 * through ShowPreferences and rewrites the summary text from that same value.
 */
package com.fendavio.office.dislikeshow;

import android.content.Context;
import android.preference.ListPreference;
import android.preference.Preference;

import com.tf.thinkdroid.common.preference.AutosaveInterval;

/**
 * Stores a newly chosen autosave interval and shows it as the summary.
 */
final class AutosaveIntervalListener implements Preference.OnPreferenceChangeListener {
    final ShowPreferences activity;
    final ListPreference preference;
    final Context context;

    AutosaveIntervalListener(ShowPreferences activity, ListPreference preference, Context context) {
        this.activity = activity;
        this.preference = preference;
        this.context = context;
    }

    @Override
    public boolean onPreferenceChange(Preference changed, Object value) {
        // A ListPreference hands over its entry values as strings, so the value is cast straight
        // to String.
        ShowPreferences.setAutosaveInterval(context, (String) value);
        preference.setSummary(AutosaveInterval.getSummary(context, (String) value));
        // Returning true lets the preference keep the new value as well.
        return true;
    }
}
