package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowActivity;

public class SlideshowLaserExitAction extends ShowAction {

    public SlideshowLaserExitAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }
}
