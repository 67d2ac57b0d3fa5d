package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class SlideTimingExitAction extends ShowAction {

    public SlideTimingExitAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
