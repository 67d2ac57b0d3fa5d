/*
 * Lets the caller replace the not-empty rule that otherwise gates the OK button.
 */
package com.tf.thinkdroid.common.dialog;

/**
 * Decides whether the text typed into an InputDialog may be accepted with OK.
 */
public interface ApprovalListener {

    boolean isApproved(String input);
}
