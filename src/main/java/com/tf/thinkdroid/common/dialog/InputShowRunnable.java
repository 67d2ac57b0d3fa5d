/*
 * Gives the entry field focus and asks for the soft keyboard. SHOW_IMPLICIT makes this a weak
 * request the system may decline, and it only works once the dialog's window has focus.
 */
package com.tf.thinkdroid.common.dialog;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Run shortly after the InputDialog is shown: focuses the entry field and opens the keyboard.
 */
final class InputShowRunnable implements Runnable {
    final InputDialog dialog;

    InputShowRunnable(InputDialog inputDialog) {
        this.dialog = inputDialog;
    }

    @Override
    public final void run() {
        this.dialog.inputField.requestFocus();
        InputMethodManager manager = (InputMethodManager) this.dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(this.dialog.inputField, InputMethodManager.SHOW_IMPLICIT);
    }
}
