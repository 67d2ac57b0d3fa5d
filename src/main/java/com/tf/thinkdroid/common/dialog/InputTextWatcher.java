/*
 * Refreshes the OK button of an InputDialog after every change to its entry field.
 */
package com.tf.thinkdroid.common.dialog;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

/**
 * Enables OK while the entered text is acceptable: approved by the approval listener, or not
 * empty when there is none.
 */
final class InputTextWatcher implements TextWatcher {
    final InputDialog dialog;

    InputTextWatcher(InputDialog inputDialog) {
        this.dialog = inputDialog;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        Button ok = this.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // The button exists only once the dialog has been shown.
        if (ok != null) {
            String input = s.toString();
            // With no approval listener, "" disables OK but " " enables it, because only the
            // length is checked. An approval listener replaces that rule entirely, so it alone
            // decides whether empty text is allowed.
            ok.setEnabled(this.dialog.approvalListener != null
                    ? this.dialog.approvalListener.isApproved(input) : input.length() > 0);
        }
    }
}
