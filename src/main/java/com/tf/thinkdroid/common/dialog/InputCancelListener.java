/*
 * Sets canceled before forwarding. The dismissal that always follows a cancel reads that flag and
 * leaves lastInput unchanged.
 */
package com.tf.thinkdroid.common.dialog;

import android.content.DialogInterface;

/**
 * Marks the InputDialog as canceled, then tells the caller's cancel listener.
 */
final class InputCancelListener implements DialogInterface.OnCancelListener {
    final InputDialog dialog;

    InputCancelListener(InputDialog inputDialog) {
        this.dialog = inputDialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.dialog.canceled = true;
        if (this.dialog.cancelListener != null) {
            this.dialog.cancelListener.onCancel(dialogInterface);
        }
    }
}
