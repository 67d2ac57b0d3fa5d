// Stands in for the document engine's debug switch (com.tf.base.DebugMode), which is not available.
package com.tf.base;

public final class DebugMode {

    private DebugMode() {
    }

    /** Debug mode is off unless the JVM is started with -Dtf.debug=true. */
    public static boolean isEnabled() {
        return Boolean.getBoolean("tf.debug");
    }
}
