/*
 * When the field gains focus, sets the window's soft-input mode so the keyboard is always shown.
 * Losing focus leaves that mode in place.
 */
package com.tf.thinkdroid.common.dialog;

import android.view.View;
import android.view.WindowManager;

/**
 * Opens the keyboard as soon as the edit field has focus.
 */
final class TextEditFocusListener implements View.OnFocusChangeListener {
    final TextEditDialog fragment;

    TextEditFocusListener(TextEditDialog textEditDialog) {
        this.fragment = textEditDialog;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.fragment.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
}
