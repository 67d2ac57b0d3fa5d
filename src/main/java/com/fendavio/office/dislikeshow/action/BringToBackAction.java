package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.tf.thinkdroid.common.app.ActionExtras;

/**
 * Sends the selected shapes to the back.
 */
public class BringToBackAction extends ShapeAction {

    public BringToBackAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(ActionExtras extras) {
        BringToFrontAction.order(this, -2);
    }
}
