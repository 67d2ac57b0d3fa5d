/*
 * Action that passes 1 to BringToFrontAction.order, the opposite sign of the step
 * BringBackwardAction passes.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

/**
 * Brings the selected shapes one step forward.
 */
public class BringForwardAction extends ShapeAction {

    public BringForwardAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        BringToFrontAction.order(this, 1);
    }
}
