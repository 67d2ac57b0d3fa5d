/*
 * Switches the pen state that is shared through the animation controller.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowActivity;
import com.fendavio.office.dislikeshow.notepad.PenState;

/** Takes up the eraser, which removes the ink it touches; pressed again, puts it down. */
public class SlideshowEraserAction extends ShowAction {

    public SlideshowEraserAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        PenState pen = getActivity().getAnimationController().getPenState();
        // Sets mode 4 when already erasing and 5 otherwise; the laser flag is cleared in both
        // cases.
        pen.setPenMode(pen.isErasing() ? 4 : 5);
        getActivity().getAnimationController().laserOn = false;
    }
}
