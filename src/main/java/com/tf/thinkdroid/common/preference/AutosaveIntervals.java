/*
 * Turns a stored autosave choice into a whole number of minutes.
 */
package com.tf.thinkdroid.common.preference;

/**
 * Reads an autosave value as minutes.
 */
public final class AutosaveIntervals {

    private AutosaveIntervals() {
    }

    /** The minutes of value; 0 for "autosave_none" or anything not a number. */
    public static int getMinutes(String value) {
        try {
            // parseInt("5") gives 5. A null value also throws NumberFormatException and so gives
            // 0. Negative text such as "-1" is returned as it is.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
