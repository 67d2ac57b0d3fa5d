package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class ShareSlideAction extends ShowAction {

    public ShareSlideAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
