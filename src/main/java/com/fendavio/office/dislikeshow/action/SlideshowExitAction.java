package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class SlideshowExitAction extends ShowAction {

    public SlideshowExitAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
