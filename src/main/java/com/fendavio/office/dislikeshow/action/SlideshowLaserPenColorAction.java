package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowActivity;

public class SlideshowLaserPenColorAction extends ShowAction {

    public SlideshowLaserPenColorAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }
}
