/*
 * Static forwarder: log hands each message unchanged to the engine's logger, and no instances can
 * be made.
 */
package com.fendavio.office.namager.generis;

/**
 * Debug log of the ad code: the engine's debug log.
 */
public final class DebugLog {
    public static int guardCounter;

    private DebugLog() {
    }

    public static void log(String message) {
        com.tf.base.DebugLog.log(message);
    }
}
