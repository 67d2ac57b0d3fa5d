/*
 * Holds static editor helpers; the class can't be instantiated.
 */
package com.tf.thinkdroid.calc.edit.util;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Helpers of the editor.
 */
public final class EditorUtil {

    private EditorUtil() {
    }

    /** Redraws the sheet and its tabs. */
    public static void refresh(CalcEditorActivity activity) {
        // The book view is invalidated first, then the tab bar is rebuilt from the document
        // through the sheet controller.
        activity.getEditorBookView().invalidate();
        activity.getSheetController().getSheetTabBar().refresh();
    }
}
