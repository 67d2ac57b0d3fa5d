package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowActivity;
import com.tf.thinkdroid.common.app.ActionExtras;

/** Goes to the previous slide of the slide show. */
public class SlideshowPrevAction extends SlideshowNextAction {

    public SlideshowPrevAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(ActionExtras extras) {
        step(false);
    }
}
