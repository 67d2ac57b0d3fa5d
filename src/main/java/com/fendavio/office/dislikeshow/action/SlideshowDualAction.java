package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowActivity;

public class SlideshowDualAction extends ShowAction {

    public SlideshowDualAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }
}
