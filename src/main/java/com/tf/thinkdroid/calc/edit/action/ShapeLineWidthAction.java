/*
 * Changes the selected shape's line width. One instance sets the width picked in the extras, and
 * the other two step the current width down or up by one point.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.cvcalc.doc.SheetDrawings;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Shape line width.
 */
public class ShapeLineWidthAction extends DrawingAction {
    public ShapeLineWidthAction(CalcEditorActivity activity, int actionId, byte value) {
        super(activity, actionId);
        this.value = value;
    }

    /** 0 the chosen width in points, 1 thinner, 2 thicker (by a point, at least a quarter point). */
    private final byte value;

    @Override
    public void action(Extras extras) {
        double width = SheetDrawings.getLineWidth(getShape());
        // Stepping never goes below 0.25 points: a 1 point line made thinner becomes 0.25, not 0.
        // A width picked in the extras is passed unclamped.
        SheetDrawings.setLineWidth(getShape(), value == 0 ? ((Number) getExtraSelected(extras)).doubleValue()
                : Math.max(0.25, width + (value == 1 ? -1 : 1)));
        changed();
    }
}
