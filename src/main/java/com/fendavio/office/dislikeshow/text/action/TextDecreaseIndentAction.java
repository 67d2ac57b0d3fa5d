package com.fendavio.office.dislikeshow.text.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.dislikeshow.action.ShowAction;
import com.fendavio.office.dislikeshow.action.TextFormatAction;
import com.tf.thinkdroid.common.app.ActionExtras;

public class TextDecreaseIndentAction extends TextFormatAction {

    public TextDecreaseIndentAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(ActionExtras extras) {
        indent(-1);
    }
}
