package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowActivity;

public class SlideshowMenuBackAction extends ShowAction {

    public SlideshowMenuBackAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }
}
