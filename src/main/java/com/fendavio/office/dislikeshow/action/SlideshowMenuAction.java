/*
 * One call to the activity's toggleControls, which owns the visibility state; this action keeps
 * none.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowActivity;

/** The slide show's menu button: shows or hides the slide show controls. */
public class SlideshowMenuAction extends ShowAction {

    public SlideshowMenuAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        getActivity().toggleControls();
    }
}
