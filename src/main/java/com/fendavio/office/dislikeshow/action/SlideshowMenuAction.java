package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowActivity;

public class SlideshowMenuAction extends ShowAction {

    public SlideshowMenuAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }
}
