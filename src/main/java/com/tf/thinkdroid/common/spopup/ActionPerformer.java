package com.tf.thinkdroid.common.spopup;

/**
 * Carries out the actions a document activity's popups ask for.
 */
public abstract class ActionPerformer {
}
