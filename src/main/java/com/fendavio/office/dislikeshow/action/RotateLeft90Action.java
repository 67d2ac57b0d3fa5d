/*
 * Rotates the selected placeable shapes a quarter turn to the left. The static rotate helper is
 * shared with RotateRight90Action, which passes the opposite sign.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

import org.apache.poi.sl.usermodel.PlaceableShape;

/**
 * Turns the selected shapes 90 degrees to the left.
 */
public class RotateLeft90Action extends ShapeAction {

    public RotateLeft90Action(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        rotate(this, -90);
    }

    static void rotate(ShapeAction action, double degrees) {
        for (PlaceableShape<?, ?> shape : action.placeable()) {
            // Keeps the angle in [0, 360). For 30 - 90: -60 % 360 = -60, plus 360 = 300, % 360 =
            // 300. For 300 + 90 = 390 the result is 30.
            shape.setRotation(((shape.getRotation() + degrees) % 360 + 360) % 360);
        }
        // One redraw after every shape has turned, which restores the selection noted before doIt.
        action.changed();
    }
}
