package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.tf.show.doc.text.HyperlinkUtils;
import com.tf.thinkdroid.common.app.ActionExtras;

public class DeleteHyperlinkAction extends TextFormatAction {

    public DeleteHyperlinkAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(ActionExtras extras) {
        set(HyperlinkUtils.HYPERLINK, -1, false);
    }
}
