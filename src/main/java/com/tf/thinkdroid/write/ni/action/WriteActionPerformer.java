package com.tf.thinkdroid.write.ni.action;

import com.tf.thinkdroid.common.spopup.ActionPerformer;

/**
 * Carries out the word processor's popup actions.
 */
public class WriteActionPerformer extends ActionPerformer {
}
