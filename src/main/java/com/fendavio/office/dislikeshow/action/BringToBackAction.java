/*
 * Sends every selected shape to the back of its parent's drawing order by passing step -2 to the
 * shared order method of BringToFrontAction, which does the moving.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

/**
 * Sends the selected shapes to the back.
 */
public class BringToBackAction extends ShapeAction {

    public BringToBackAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        BringToFrontAction.order(this, -2);
    }
}
