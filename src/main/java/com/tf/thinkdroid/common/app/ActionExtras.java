package com.tf.thinkdroid.common.app;

/**
 * Extra data handed to an action when it runs.
 */
public class ActionExtras {
}
