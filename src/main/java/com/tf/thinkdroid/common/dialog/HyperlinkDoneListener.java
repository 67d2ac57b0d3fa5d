/*
 * Makes the keyboard's Done key on the URL field behave like the OK button.
 */
package com.tf.thinkdroid.common.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Done on the URL field's keyboard acts like OK when the input is valid.
 */
final class HyperlinkDoneListener implements TextView.OnEditorActionListener {
    final HyperlinkDialog dialog;

    HyperlinkDoneListener(HyperlinkDialog hyperlinkDialog) {
        this.dialog = hyperlinkDialog;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Other IME actions return false, so the editor handles them as usual.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        if (this.dialog.isInputValid()) {
            // Pressing Done never touches the button, so OK's handler is called directly and then
            // the dialog is dismissed. Invalid input leaves the dialog open, but true still
            // consumes Done.
            this.dialog.onClick(this.dialog, DialogInterface.BUTTON_POSITIVE);
            this.dialog.dismiss();
        }
        return true;
    }
}
