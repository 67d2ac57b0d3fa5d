/*
 * Holds the step logic that SlideshowPrevAction inherits; it reads and moves the DocumentHolder's
 * current index.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.DocumentHolder;
import com.fendavio.office.dislikeshow.ShowActivity;

/** Goes to the next slide of the slide show, skipping hidden slides unless they are shown. */
public class SlideshowNextAction extends ShowAction {

    public SlideshowNextAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        step(true);
    }

    /** Moves one shown slide forward or back, with the transition; nothing past either end. */
    protected final void step(boolean forward) {
        DocumentHolder holder = getActivity().getPresentation();
        // Starts one slide after or before the current one. When hidden slides are not shown,
        // findVisibleSlide searches from there in the same direction.
        int index = holder.currentIndex + (forward ? 1 : -1);
        if (!holder.showHiddenSlides) {
            index = holder.findVisibleSlide(index, forward);
        }
        // The range check rejects stepping off either end: from the last of 10 slides the index is
        // 10, which fails, so nothing moves or animates.
        if (index >= 0 && index < holder.getState().session.getSlideCount()) {
            holder.moveTo(index, true, false, false, false);
            // The move comes first, then showSlide plays the transition in the step's direction.
            getActivity().getAnimationController().showSlide(forward, true);
        }
    }
}
