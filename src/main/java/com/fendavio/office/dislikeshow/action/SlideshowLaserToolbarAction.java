/*
 * Swaps which set of controls is visible on the editor activity.
 */
package com.fendavio.office.dislikeshow.action;

import android.view.View;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

/** Opens the laser toolbar (previous, next, laser on and off, close) in place of the controls. */
public class SlideshowLaserToolbarAction extends ShowAction {

    public SlideshowLaserToolbarAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        // Auto-hide is cancelled first; then the slide show controls go GONE and the navigation
        // controls' container goes VISIBLE.
        getActivity().cancelAutoHide();
        getActivity().getSlideShowControls().setVisibility(View.GONE);
        getActivity().getNavigationControls().container.setVisibility(View.VISIBLE);
    }
}
