package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class SlideTransitionDurationDecreaseAction extends ShowAction {

    public SlideTransitionDurationDecreaseAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
