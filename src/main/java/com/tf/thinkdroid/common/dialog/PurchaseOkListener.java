/*
 * Handles OK exactly like Cancel: the click only dismisses. The listener therefore gets the same
 * single notification either way.
 */
package com.tf.thinkdroid.common.dialog;

import android.content.DialogInterface;

/**
 * OK on the purchase prompt. No store can be reached, so nothing is bought and the app stays
 * unpaid: the dialog just closes, and onDismiss tells the listener.
 */
final class PurchaseOkListener implements DialogInterface.OnClickListener {
    final PurchaseDialogFragment fragment;

    PurchaseOkListener(PurchaseDialogFragment purchaseDialogFragment) {
        this.fragment = purchaseDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
