/*
 * Saves the typed text on dismissal only when the dialog ended through OK, then forwards the
 * dismissal.
 */
package com.tf.thinkdroid.common.dialog;

import android.content.DialogInterface;

/**
 * Keeps the entered text as the last input unless the dialog was canceled, then tells the
 * caller's dismiss listener.
 */
final class InputDismissListener implements DialogInterface.OnDismissListener {
    final InputDialog dialog;

    InputDismissListener(InputDialog inputDialog) {
        this.dialog = inputDialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // OK and cancel both end in dismissal, and canceled is what tells them apart. So Cancel,
        // Back or touching outside keeps the previous lastInput.
        if (!this.dialog.canceled) {
            this.dialog.lastInput = this.dialog.inputField.getText().toString();
        }
        if (this.dialog.dismissListener != null) {
            this.dialog.dismissListener.onDismiss(dialogInterface);
        }
    }
}
