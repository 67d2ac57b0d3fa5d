package com.tf.thinkdroid.common.app;

/**
 * Listener slot of a FullScreener (its field listener); the viewer puts itself there.
 */
public interface FullScreenListener {
}
