/*
 * Narrows the selected lines by calling the thicker action's step with -0.75, so the same 0.25 to
 * 20 point limits apply.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

/**
 * Makes the selected shapes' lines 0.75 pt narrower.
 */
public class LineWidthThinnerAction extends ShapeAction {

    public LineWidthThinnerAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        LineWidthThickerAction.step(this, -0.75);
    }
}
