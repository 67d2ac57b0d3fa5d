package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class SlideTransitionAction extends ShowAction {

    public SlideTransitionAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
