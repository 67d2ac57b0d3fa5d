package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.tf.thinkdroid.common.app.ActionExtras;

/** Ends the slide show on the slide it shows. */
public class SlideshowExitAction extends ShowAction {

    public SlideshowExitAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(ActionExtras extras) {
        getActivity().exitSlideShow();
    }
}
