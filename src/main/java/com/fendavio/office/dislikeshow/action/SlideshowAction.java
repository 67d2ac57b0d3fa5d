package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class SlideshowAction extends ShowAction {

    public SlideshowAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
