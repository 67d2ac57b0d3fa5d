package com.tf.thinkdroid.common.app;

/**
 * Listener slot of a FullScreener (its field c); the viewer puts itself there.
 */
public interface i {
}
