/*
 * Widens the lines of the selected simple shapes by 0.75 points through step, which the thinner
 * action shares by passing -0.75. setWidth gives every selected line one fixed width, and both
 * methods end with changed.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

import org.apache.poi.sl.usermodel.SimpleShape;

/**
 * Makes the selected shapes' lines 0.75 pt wider.
 */
public class LineWidthThickerAction extends ShapeAction {

    public LineWidthThickerAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        step(this, 0.75);
    }

    /** Adds delta points to each selected line's width, keeping it between 0.25 and 20 points. */
    static void step(ShapeAction action, double delta) {
        for (SimpleShape<?, ?> shape : action.simple()) {
            // A shape with no stroke style counts as 0.75 wide. The clamp keeps results in range:
            // 19.5 + 0.75 gives 20, and 0.75 - 0.75 gives 0.25.
            double width = shape.getStrokeStyle() == null ? 0.75 : shape.getStrokeStyle().getLineWidth();
            shape.setStrokeStyle(Math.max(0.25, Math.min(20, width + delta)));
        }
        action.changed();
    }

    /** Gives each selected line the width in points. */
    static void setWidth(ShapeAction action, double width) {
        for (SimpleShape<?, ?> shape : action.simple()) {
            shape.setStrokeStyle(width);
        }
        action.changed();
    }
}
