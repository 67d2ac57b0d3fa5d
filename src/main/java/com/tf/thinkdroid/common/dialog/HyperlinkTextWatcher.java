/*
 * Reacts to user edits of the link text, keeping the dialog's textsMatch flag and the enabled
 * state of its OK button current.
 */
package com.tf.thinkdroid.common.dialog;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

/**
 * Watches the text field: updates whether text and URL match and enables OK for valid input.
 * A change copied over from the URL field (editingUrl) is not the user's and is skipped.
 */
final class HyperlinkTextWatcher implements TextWatcher {
    final HyperlinkDialog dialog;

    HyperlinkTextWatcher(HyperlinkDialog hyperlinkDialog) {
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
        // editingUrl is true only while the URL watcher copies the URL into this field. That
        // watcher recomputes the match and OK right after the copy, so handling it here would
        // repeat the work.
        if (this.dialog.editingUrl) {
            return;
        }
        HyperlinkDialog.updateTextsMatch(this.dialog);
        // Validity depends on both fields, so OK is refreshed after every user edit of the text,
        // not only after URL edits.
        Button ok = this.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (ok != null) {
            ok.setEnabled(this.dialog.isInputValid());
        }
    }
}
