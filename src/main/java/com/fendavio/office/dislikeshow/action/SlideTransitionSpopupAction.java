package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class SlideTransitionSpopupAction extends ShowAction {

    public SlideTransitionSpopupAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
