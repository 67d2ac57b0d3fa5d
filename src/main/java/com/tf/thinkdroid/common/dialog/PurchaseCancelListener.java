/*
 * Dismisses instead of cancelling, so no cancel listener runs, and the close is reported only
 * through the dismissal path.
 */
package com.tf.thinkdroid.common.dialog;

import android.content.DialogInterface;

/**
 * Cancel on the purchase prompt: the dialog closes, and onDismiss tells the listener.
 */
final class PurchaseCancelListener implements DialogInterface.OnClickListener {
    final PurchaseDialogFragment fragment;

    PurchaseCancelListener(PurchaseDialogFragment purchaseDialogFragment) {
        this.fragment = purchaseDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
