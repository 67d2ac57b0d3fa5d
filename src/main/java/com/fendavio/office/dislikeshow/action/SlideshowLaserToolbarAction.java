package com.fendavio.office.dislikeshow.action;

import android.view.View;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.tf.thinkdroid.common.app.ActionExtras;

/** Opens the laser toolbar (previous, next, laser on and off, close) in place of the controls. */
public class SlideshowLaserToolbarAction extends ShowAction {

    public SlideshowLaserToolbarAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(ActionExtras extras) {
        getActivity().cancelAutoHide();
        getActivity().getSlideShowControls().setVisibility(View.GONE);
        getActivity().getNavigationControls().container.setVisibility(View.VISIBLE);
    }
}
