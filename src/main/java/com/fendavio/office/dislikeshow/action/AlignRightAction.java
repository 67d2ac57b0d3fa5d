/*
 * Action that aligns on the horizontal axis at the end, so the shapes' right edges meet the right
 * of the shared bounds, or of the slide.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

/**
 * Lines the selected shapes up on the right.
 */
public class AlignRightAction extends ShapeAction {

    public AlignRightAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        AlignLeftAction.align(this, 0, 2);
    }
}
