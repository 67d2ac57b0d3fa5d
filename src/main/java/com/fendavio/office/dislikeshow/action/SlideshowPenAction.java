package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class SlideshowPenAction extends ShowAction {

    public SlideshowPenAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
