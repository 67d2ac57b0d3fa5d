/*
 * Startup timing log: begin stores the uptime, and each mark logs its label with the milliseconds
 * elapsed since then.
 */
package com.fendavio.office.dislikeshow;

import android.os.SystemClock;
import android.util.Log;

/**
 * Logs how long the presentation takes to start, from begin() to each mark.
 */
public final class ShowTrace {
    /**
     * Zero until begin runs, so a mark before any begin logs the full uptime since boot.
     */
    private static long start;

    private ShowTrace() {
    }

    public static void begin() {
        start = SystemClock.uptimeMillis();
    }

    public static void mark(String what) {
        // Example: begin at uptime 1000, mark("loaded") at 1450 logs "loaded 450 ms".
        Log.d("ShowTrace", what + " " + (SystemClock.uptimeMillis() - start) + " ms");
    }
}
