/*
 * Static-only helper: onSelect calls the activity's clearPendingText, and the private constructor
 * prevents instances.
 */
package com.tf.thinkdroid.calc.edit;

/**
 * Tells the editor that a cell was selected: the message kept over the formula bar goes.
 */
public final class SelectionNotifier {

    private SelectionNotifier() {
    }

    public static void onSelect(CalcEditorActivity activity) {
        activity.clearPendingText();
    }
}
