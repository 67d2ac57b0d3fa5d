/*
 * Moves the speed one place toward fast, using the shared index and speed helpers of
 * SlideTransitionDurationIncreaseAction.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

/**
 * Makes the current .pptx slide's transition faster (shorter).
 */
public class SlideTransitionDurationDecreaseAction extends ShapeAction {

    public SlideTransitionDurationDecreaseAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        // Clamped at 0: med (1) becomes fast (0), while a transition already at fast, or one
        // without spd, is set to fast again.
        SlideTransitionDurationIncreaseAction.speed(this, Math.max(0, SlideTransitionDurationIncreaseAction.index(this) - 1));
    }
}
