package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowActivity;
import com.tf.thinkdroid.common.app.ActionExtras;

/** Turns the laser pointer off. */
public class SlideshowLaserExitAction extends ShowAction {

    public SlideshowLaserExitAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(ActionExtras extras) {
        getActivity().getAnimationController().laserOn = false;
        getActivity().getSlideShowView().invalidate();
    }
}
