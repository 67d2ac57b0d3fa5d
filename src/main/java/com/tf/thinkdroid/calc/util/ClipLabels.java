/*
 * Gives the one fixed label for spreadsheet clipboard content.
 */
package com.tf.thinkdroid.calc.util;

/**
 * Labels of what the spreadsheet puts on the clipboard.
 */
public final class ClipLabels {

    private ClipLabels() {
    }

    public static CharSequence getLabel() {
        return "Spreadsheet";
    }
}
