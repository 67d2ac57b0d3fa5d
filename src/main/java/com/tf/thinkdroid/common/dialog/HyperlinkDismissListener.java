/*
 * Dismissal follows OK and cancel alike, so this forward carries no outcome of its own. With no
 * dismissListener set, it does nothing.
 */
package com.tf.thinkdroid.common.dialog;

import android.content.DialogInterface;

/**
 * Passes the HyperlinkDialog's dismissal on to the caller's dismiss listener.
 */
final class HyperlinkDismissListener implements DialogInterface.OnDismissListener {
    final HyperlinkDialog dialog;

    HyperlinkDismissListener(HyperlinkDialog hyperlinkDialog) {
        this.dialog = hyperlinkDialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (this.dialog.dismissListener != null) {
            this.dialog.dismissListener.onDismiss(dialogInterface);
        }
    }
}
