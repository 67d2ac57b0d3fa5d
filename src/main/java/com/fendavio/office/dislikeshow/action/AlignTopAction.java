/*
 * Action that aligns on the vertical axis at the start, so the shapes' top edges meet the top of
 * the shared bounds, or of the slide.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

/**
 * Lines the selected shapes up at the top.
 */
public class AlignTopAction extends ShapeAction {

    public AlignTopAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        AlignLeftAction.align(this, 1, 0);
    }
}
