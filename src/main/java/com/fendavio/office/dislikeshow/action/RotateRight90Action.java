/*
 * Rotates the selected shapes a quarter turn to the right by calling RotateLeft90Action.rotate
 * with +90, so both directions share the same normalisation and redraw.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

/**
 * Turns the selected shapes 90 degrees to the right.
 */
public class RotateRight90Action extends ShapeAction {

    public RotateRight90Action(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        RotateLeft90Action.rotate(this, 90);
    }
}
