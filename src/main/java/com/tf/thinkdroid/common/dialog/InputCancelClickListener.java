/*
 * Calls cancel rather than dismiss, so the dialog's cancel listener runs and marks it canceled.
 * The dismissal that follows then does not store the typed text.
 */
package com.tf.thinkdroid.common.dialog;

import android.content.DialogInterface;

/**
 * The Cancel button: cancels the dialog, so the input is not kept.
 */
final class InputCancelClickListener implements DialogInterface.OnClickListener {
    final InputDialog dialog;

    InputCancelClickListener(InputDialog inputDialog) {
        this.dialog = inputDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.dialog.cancel();
    }
}
