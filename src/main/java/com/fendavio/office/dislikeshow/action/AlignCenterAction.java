/*
 * Action that aligns on the horizontal axis at the middle, centring each shape's width within the
 * shared bounds, or within the slide for one shape.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

/**
 * Centres the selected shapes horizontally.
 */
public class AlignCenterAction extends ShapeAction {

    public AlignCenterAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        AlignLeftAction.align(this, 0, 1);
    }
}
