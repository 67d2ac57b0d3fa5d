/*
 * Gives the URL field focus and asks for the soft keyboard. showSoftInput only works on a focused
 * view in a focused window. SHOW_IMPLICIT makes it a weak request that the system may decline.
 */
package com.tf.thinkdroid.common.dialog;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Run shortly after the HyperlinkDialog is shown: focuses the URL field and opens the keyboard.
 */
final class HyperlinkShowRunnable implements Runnable {
    final HyperlinkDialog dialog;

    HyperlinkShowRunnable(HyperlinkDialog hyperlinkDialog) {
        this.dialog = hyperlinkDialog;
    }

    @Override
    public final void run() {
        this.dialog.urlField.requestFocus();
        InputMethodManager manager = (InputMethodManager) this.dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(this.dialog.urlField, InputMethodManager.SHOW_IMPLICIT);
    }
}
