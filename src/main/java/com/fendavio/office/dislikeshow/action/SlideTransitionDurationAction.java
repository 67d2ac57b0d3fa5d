package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class SlideTransitionDurationAction extends ShowAction {

    public SlideTransitionDurationAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
