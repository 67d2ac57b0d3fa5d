package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class SlideTimingEntranceAction extends ShowAction {

    public SlideTimingEntranceAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
