/*
 * Handles the Done button of a TextEditDialog.
 */
package com.tf.thinkdroid.common.dialog;

import android.view.View;
import android.widget.EditText;

/**
 * Done: hands the edited text to the listener and closes the dialog.
 */
final class TextEditDoneListener implements View.OnClickListener {
    final TextEditDialog fragment;
    final EditText editText;

    TextEditDoneListener(TextEditDialog textEditDialog, EditText editText) {
        this.fragment = textEditDialog;
        this.editText = editText;
    }

    @Override
    public final void onClick(View view) {
        // The text is handed out before dismiss. With no listener set, Done only closes the
        // dialog.
        if (this.fragment.listener != null) {
            this.fragment.listener.onTextEdited(this.editText.getText().toString());
        }
        this.fragment.dismiss();
    }
}
