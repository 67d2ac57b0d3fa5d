/*
 * One hook, updateState, for keeping actions and bars in step with the document.
 */
package com.tf.thinkdroid.common.app;

/**
 * Brings a document activity's actions and bars in line with what it shows.
 */
public interface StateUpdater {

    void updateState();
}
