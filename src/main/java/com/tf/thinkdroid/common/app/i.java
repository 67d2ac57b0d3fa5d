package com.tf.thinkdroid.common.app;

/**
 * Hears a FullScreener enter or leave full screen.
 */
public interface i {

    default void onFullScreenChanged(boolean fullScreen) {
    }
}
