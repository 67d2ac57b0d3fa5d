/*
 * Offers the selected text as plain text through the system share chooser, titled with the share
 * string resource.
 */
package com.fendavio.office.dislikeshow.text.action;

import android.content.Intent;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.dislikeshow.action.TextFormatAction;

public class TextShareAction extends TextFormatAction {

    public TextShareAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, selectedText());
        // Going through a chooser makes the system ask for a target each time instead of using a
        // default app.
        getEditorActivity().startActivity(Intent.createChooser(send, getEditorActivity().getString(R.string.share)));
    }
}
