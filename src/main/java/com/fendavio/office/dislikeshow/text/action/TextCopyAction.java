package com.fendavio.office.dislikeshow.text.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.dislikeshow.action.TextFormatAction;
import com.tf.thinkdroid.common.app.ActionExtras;

public class TextCopyAction extends TextFormatAction {

    public TextCopyAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(ActionExtras extras) {
        copyToClipboard(selectedText());
    }
}
