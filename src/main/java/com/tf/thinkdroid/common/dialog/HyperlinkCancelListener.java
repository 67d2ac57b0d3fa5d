/*
 * Clears confirmed before forwarding, so the caller's listener, and anything that reads confirmed
 * after it, already sees the cancellation. With a null cancelListener, only the flag changes.
 */
package com.tf.thinkdroid.common.dialog;

import android.content.DialogInterface;

/**
 * A canceled HyperlinkDialog is not confirmed; the caller's cancel listener is then told.
 */
final class HyperlinkCancelListener implements DialogInterface.OnCancelListener {
    final HyperlinkDialog dialog;

    HyperlinkCancelListener(HyperlinkDialog hyperlinkDialog) {
        this.dialog = hyperlinkDialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.dialog.confirmed = false;
        if (this.dialog.cancelListener != null) {
            this.dialog.cancelListener.onCancel(dialogInterface);
        }
    }
}
