package com.tf.thinkdroid.common.app;

/**
 * Keeps the enabled state of a document activity's actions in line with what it shows.
 */
public interface StateUpdater {

    void updateState();
}
