package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class SendAction extends ShowAction {

    public SendAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
