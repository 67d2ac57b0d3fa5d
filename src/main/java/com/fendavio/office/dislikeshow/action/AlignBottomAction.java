package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.tf.thinkdroid.common.app.ActionExtras;

/**
 * Lines the selected shapes up at the bottom.
 */
public class AlignBottomAction extends ShapeAction {

    public AlignBottomAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(ActionExtras extras) {
        AlignLeftAction.align(this, 1, 2);
    }
}
