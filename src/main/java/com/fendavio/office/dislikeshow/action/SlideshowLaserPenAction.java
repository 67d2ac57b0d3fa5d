/*
 * Works off the controller's laserOn flag, which the eraser, pen and laser exit actions clear.
 */
package com.fendavio.office.dislikeshow.action;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowActivity;
import com.fendavio.office.dislikeshow.animation.AnimationController;

/** Turns the laser pointer on (and the pen off); pressed again, it offers the laser's colours. */
public class SlideshowLaserPenAction extends ShowAction {

    public SlideshowLaserPenAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        AnimationController controller = getActivity().getAnimationController();
        if (controller.laserOn) {
            // When the laser is already on, delegates to the action under
            // show_action_slideshow_laser_pen_color with the same extras; the laser stays on.
            getActivity().getAction(R.id.show_action_slideshow_laser_pen_color).action(extras);
        } else {
            controller.laserOn = true;
            // On the first press, pen mode 0 is set together with the flag.
            controller.getPenState().setPenMode(0);
        }
    }
}
