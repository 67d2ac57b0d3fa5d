/*
 * Keeps the stored autosave values in entryValues and builds the matching labels from string
 * resources. Index i of entries always labels index i of entryValues, and getSummary relies on
 * that.
 */
package com.tf.thinkdroid.common.preference;

import android.content.Context;

import com.estrong.office.document.editor.pro.R;

/**
 * The autosave choices: none or every 1, 5, 10 or 30 minutes; values are stored as these strings.
 */
public final class AutosaveInterval {
    public static final String[] entryValues = {"autosave_none", "1", "5", "10", "30"};

    private AutosaveInterval() {
    }

    public static String[] getEntries(Context context) {
        String[] entries = new String[entryValues.length];
        // Index 0 is the non-numeric none value, so it gets its own label and the loop starts at
        // 1. The other values are parsed so that, for example, "10" puts 10 into the minutes
        // label.
        entries[0] = context.getString(R.string.autosave_none);
        for (int i = 1; i < entries.length; i++) {
            entries[i] = context.getString(R.string.autosave_every_minutes, Integer.parseInt(entryValues[i]));
        }
        return entries;
    }

    /** The label of value, e.g. "Every 5 minutes". */
    public static String getSummary(Context context, String value) {
        String[] entries = getEntries(context);
        // Labels are rebuilt on every call. An unknown or null value falls back to the none label:
        // for example, "15" returns entries[0].
        for (int i = 0; i < entryValues.length; i++) {
            if (entryValues[i].equals(value)) {
                return entries[i];
            }
        }
        return entries[0];
    }

    /**
     * The same string as entryValues[0], so the default maps to the none label.
     */
    public static String getDefault() {
        return "autosave_none";
    }
}
