package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowActivity;

public class SlideshowRazerAction extends ShowAction {

    public SlideshowRazerAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }
}
