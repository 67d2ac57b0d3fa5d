/*
 * A single call to the editor activity's exitSlideShow; this action changes no state of its own.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

/** Ends the slide show on the slide it shows. */
public class SlideshowExitAction extends ShowAction {

    public SlideshowExitAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        getActivity().exitSlideShow();
    }
}
