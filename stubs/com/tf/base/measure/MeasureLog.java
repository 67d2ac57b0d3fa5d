// Stands in for the engine's timing log (com.tf.base.measure.MeasureLog): writes to the Android log.
package com.tf.base.measure;

import android.util.Log;

public final class MeasureLog {

    private MeasureLog() {
    }

    public static void log(String tag, String message) {
        Log.i(tag, message + " @" + System.currentTimeMillis());
    }
}
