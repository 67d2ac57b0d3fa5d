/*
 * Removes hyperlinks from the text being formatted by calling the inherited set helper with the
 * hyperlink attribute, -1 and false.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.tf.show.doc.text.HyperlinkUtils;

public class DeleteHyperlinkAction extends TextFormatAction {

    public DeleteHyperlinkAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        set(HyperlinkUtils.HYPERLINK, -1, false);
    }
}
