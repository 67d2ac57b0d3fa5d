package com.tf.thinkdroid.calcchart;

import android.app.Activity;

import com.tf.thinkdroid.common.app.t;

/**
 * The chart actions that open a chooser or editor for the selected chart, then report to the
 * listener before and after the chart changes.
 */
public final class a {

    private a() {
    }

    /** Chart style chooser. */
    public static void a(Activity activity, t extras, d listener) {
        // issue 4: chart style
    }

    /** Chart type chooser. */
    public static void b(Activity activity, t extras, d listener) {
        // issue 4: chart type
    }

    /** Chart data editor; actionId is the chart action code (8888229 edit data). */
    public static void a(Activity activity, t extras, int actionId, d listener) {
        // issue 4: edit chart data
    }

    /** Switches the selected chart's rows and columns. */
    public static void a(Activity activity, d listener) {
        // issue 4: switch row/column
    }
}
