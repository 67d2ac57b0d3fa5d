package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.tf.thinkdroid.common.app.ActionExtras;

/**
 * Sends the selected shapes one step backward.
 */
public class BringBackwardAction extends ShapeAction {

    public BringBackwardAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(ActionExtras extras) {
        BringToFrontAction.order(this, -1);
    }
}
