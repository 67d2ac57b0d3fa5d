/*
 * Reuses SlideshowNextAction's step with forward false, sharing its hidden-slide skip and range
 * check.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowActivity;

/** Goes to the previous slide of the slide show. */
public class SlideshowPrevAction extends SlideshowNextAction {

    public SlideshowPrevAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        step(false);
    }
}
