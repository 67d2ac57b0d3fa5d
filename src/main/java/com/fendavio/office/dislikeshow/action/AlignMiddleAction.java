/*
 * Action that aligns on the vertical axis at the middle, centring each shape's height within the
 * shared bounds, or within the slide for one shape.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

/**
 * Centres the selected shapes vertically.
 */
public class AlignMiddleAction extends ShapeAction {

    public AlignMiddleAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        AlignLeftAction.align(this, 1, 1);
    }
}
