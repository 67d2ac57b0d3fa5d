package com.fendavio.office.namager.generis;

import android.util.Log;

/**
 * Debug log of the ad code.
 */
public final class DebugLog {
    public static int guardCounter;

    private DebugLog() {
    }

    public static void log(String message) {
        Log.d("generis", message);
    }
}
