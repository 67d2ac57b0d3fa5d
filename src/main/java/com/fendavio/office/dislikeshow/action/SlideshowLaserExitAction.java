/*
 * Clears the laserOn flag on the shared animation controller and asks for a redraw.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowActivity;

/** Turns the laser pointer off. */
public class SlideshowLaserExitAction extends ShowAction {

    public SlideshowLaserExitAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        getActivity().getAnimationController().laserOn = false;
        // Invalidating the slide show view makes it redraw without waiting for another event.
        getActivity().getSlideShowView().invalidate();
    }
}
