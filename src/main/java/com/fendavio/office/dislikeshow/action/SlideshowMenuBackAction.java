/*
 * Undoes what the menu button opened, in three steps on the activity.
 */
package com.fendavio.office.dislikeshow.action;

import android.view.View;

import com.fendavio.office.dislikeshow.ShowActivity;

/** Puts the slide show controls away and brings back the menu button. */
public class SlideshowMenuBackAction extends ShowAction {

    public SlideshowMenuBackAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        // Auto-hide is cancelled first, then the slide show controls are hidden and the menu
        // button is set VISIBLE again.
        getActivity().cancelAutoHide();
        getActivity().getSlideShowControls().setVisibility(View.GONE);
        getActivity().setMenuButtonVisibility(View.VISIBLE);
    }
}
