package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowActivity;

public class SlideshowNextAction extends ShowAction {

    public SlideshowNextAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }
}
