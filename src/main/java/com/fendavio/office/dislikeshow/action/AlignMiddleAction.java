package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.tf.thinkdroid.common.app.ActionExtras;

/**
 * Centres the selected shapes vertically.
 */
public class AlignMiddleAction extends ShapeAction {

    public AlignMiddleAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(ActionExtras extras) {
        AlignLeftAction.align(this, 1, 1);
    }
}
