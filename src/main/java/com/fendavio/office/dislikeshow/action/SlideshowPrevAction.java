package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowActivity;

public class SlideshowPrevAction extends ShowAction {

    public SlideshowPrevAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }
}
