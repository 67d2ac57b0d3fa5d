/*
 * Mirrors every placeable selected shape left to right by inverting its horizontal flip flag, then
 * reports one change for the whole selection.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

import org.apache.poi.sl.usermodel.PlaceableShape;

/**
 * Flips the selected shapes left to right.
 */
public class FlipHorizontalAction extends ShapeAction {

    public FlipHorizontalAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        // Each shape's own flag is inverted, so a mixed selection stays mixed, and running the
        // action twice restores every shape.
        for (PlaceableShape<?, ?> shape : placeable()) {
            shape.setFlipHorizontal(!shape.getFlipHorizontal());
        }
        // Called once after the loop, so the whole selection counts as one change.
        changed();
    }
}
