package com.tf.thinkdroid.common.app;

/**
 * Brings a document activity's actions and bars in line with its state when run.
 */
public abstract class StateUpdater implements Runnable {
}
