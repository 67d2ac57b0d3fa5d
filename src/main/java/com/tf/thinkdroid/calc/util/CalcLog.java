/*
 * Sends spreadsheet errors, with their throwable, to Android's log under the tag Calc.
 */
package com.tf.thinkdroid.calc.util;

import android.util.Log;

/**
 * Log of the spreadsheet part.
 */
public final class CalcLog {

    private CalcLog() {
    }

    public static void error(String message, Throwable t) {
        Log.e("Calc", message, t);
    }
}
