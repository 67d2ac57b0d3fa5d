/*
 * One callback for every way the prompt closes, so it cannot tell OK from Cancel.
 */
package com.tf.thinkdroid.common.dialog;

/**
 * Told when the purchase prompt closes, whichever way it closed.
 */
public interface PurchaseListener {

    void onDialogDismissed();
}
