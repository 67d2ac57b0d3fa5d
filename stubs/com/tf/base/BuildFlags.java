// Stands in for the engine's build switches (com.tf.base.BuildFlags).
package com.tf.base;

public final class BuildFlags {

    private BuildFlags() {
    }

    /** Load-time measuring is on only when the JVM is started with -Dtf.measure=true. */
    public static boolean isMeasureEnabled() {
        return Boolean.getBoolean("tf.measure");
    }
}
