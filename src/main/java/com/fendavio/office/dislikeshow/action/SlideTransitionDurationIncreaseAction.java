package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class SlideTransitionDurationIncreaseAction extends ShowAction {

    public SlideTransitionDurationIncreaseAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
