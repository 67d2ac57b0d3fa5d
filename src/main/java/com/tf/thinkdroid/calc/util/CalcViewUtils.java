/*
 * Shows or hides viewer-only layouts according to the mode.
 */
package com.tf.thinkdroid.calc.util;

import android.view.View;

/**
 * View helpers of the spreadsheet part.
 */
public final class CalcViewUtils {

    private CalcViewUtils() {
    }

    /** A viewer-only layout is shown in viewer mode and hidden in edit mode. */
    public static void setViewerMode(View layout, boolean viewerMode) {
        // GONE, unlike INVISIBLE, also drops the layout from measuring, so it takes no space in
        // edit mode.
        layout.setVisibility(viewerMode ? View.VISIBLE : View.GONE);
    }
}
