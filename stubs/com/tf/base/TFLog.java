// Stands in for the document engine's logger (com.tf.base.TFLog), which is not available.
package com.tf.base;

import android.util.Log;

public final class TFLog {

    /** The part of the engine a message comes from; it is the log tag. */
    public enum Category {
        SHOW
    }

    private TFLog() {
    }

    /** Logs a debug message with its throwable. */
    public static void d(Category category, String message, Throwable t) {
        Log.d(category.name(), String.valueOf(message), t);
    }
}
