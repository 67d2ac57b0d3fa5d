package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class ShareAction extends ShowAction {

    public ShareAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
