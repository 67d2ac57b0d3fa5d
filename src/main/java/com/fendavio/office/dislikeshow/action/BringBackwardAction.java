/*
 * Action that passes -1 to BringToFrontAction.order, the opposite sign of the step
 * BringForwardAction passes.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

/**
 * Sends the selected shapes one step backward.
 */
public class BringBackwardAction extends ShapeAction {

    public BringBackwardAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        BringToFrontAction.order(this, -1);
    }
}
