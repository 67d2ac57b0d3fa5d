package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.tf.thinkdroid.common.app.ActionExtras;

/**
 * Lines the selected shapes up on the right.
 */
public class AlignRightAction extends ShapeAction {

    public AlignRightAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(ActionExtras extras) {
        AlignLeftAction.align(this, 0, 2);
    }
}
