package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowActivity;

public class SlideshowLaserPenAction extends ShowAction {

    public SlideshowLaserPenAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }
}
