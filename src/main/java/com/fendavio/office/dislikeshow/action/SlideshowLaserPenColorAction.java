/*
 * Requires the activity to implement ShowEventListener as well; the cast throws ClassCastException
 * otherwise.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowActivity;
import com.fendavio.office.dislikeshow.event.ShowEventListener;

/** Opens the laser pointer's colour menu. */
public class SlideshowLaserPenColorAction extends ShowAction {

    public SlideshowLaserPenColorAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        ((ShowEventListener) getActivity()).prepareLaserColorMenu();
        // prepareLaserColorMenu always runs before the event with code 1 is raised.
        getActivity().handleEvent(1, null);
    }
}
