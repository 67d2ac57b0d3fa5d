/*
 * Opens the hyperlink dialog for the selected text and, on confirmation, sets the hyperlink
 * attribute to an id made from the entered address.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.tf.show.doc.text.HyperlinkUtils;
import com.tf.thinkdroid.common.dialog.HyperlinkDialog;

public class InsertHyperlinkAction extends TextFormatAction {

    public InsertHyperlinkAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        HyperlinkDialog dialog = new HyperlinkDialog(getEditorActivity());
        // The dialog starts with the selected text already filled in.
        dialog.setText(selectedText());
        // The dismiss listener runs on every close, including a cancel, so the confirmed flag
        // decides whether anything is set.
        dialog.setOnDismissListener(d -> {
            if (dialog.confirmed) {
                set(HyperlinkUtils.HYPERLINK, HyperlinkUtils.idOf(dialog.url), false);
            }
        });
        dialog.show();
    }
}
