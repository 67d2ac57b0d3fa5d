/*
 * Keeps the link text tied to the URL until the user makes them differ, and keeps OK's enabled
 * state current after each URL edit.
 */
package com.tf.thinkdroid.common.dialog;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

/**
 * Watches the URL field. While the text field still matches the URL (and can be edited), it
 * follows the URL as it is typed. Then it updates the match and enables OK for valid input.
 */
final class HyperlinkUrlWatcher implements TextWatcher {
    final HyperlinkDialog dialog;

    HyperlinkUrlWatcher(HyperlinkDialog hyperlinkDialog) {
        this.dialog = hyperlinkDialog;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // textsMatch still holds the value from before this edit. For example, with URL "ab" and
        // text "ab", typing "c" makes both "abc". Once the text reads "Home", URL edits leave it
        // alone. A disabled text field is never overwritten.
        if (this.dialog.textsMatch && this.dialog.textField.isEnabled()) {
            // setText runs the text watcher synchronously, and the flag makes that watcher skip
            // this programmatic change.
            this.dialog.editingUrl = true;
            this.dialog.textField.setText(s.toString());
            this.dialog.editingUrl = false;
        }
        HyperlinkDialog.updateTextsMatch(this.dialog);
        Button ok = this.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (ok != null) {
            ok.setEnabled(this.dialog.isInputValid());
        }
    }
}
