// Stands in for the engine's debug log (com.tf.base.DebugLog): writes to the Android log while debug mode is on.
package com.tf.base;

import android.util.Log;

public final class DebugLog {

    private DebugLog() {
    }

    public static boolean isEnabled() {
        return DebugMode.isEnabled();
    }

    public static void log(String message) {
        if (isEnabled()) {
            Log.d("DebugLog", message);
        }
    }
}
