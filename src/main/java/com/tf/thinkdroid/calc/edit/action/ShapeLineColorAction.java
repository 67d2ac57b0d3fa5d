/*
 * Sets the line colour of the selected shape to the Integer the picker passes in the extras, then
 * calls changed.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.cvcalc.doc.SheetDrawings;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Shape line color.
 */
public class ShapeLineColorAction extends DrawingAction {
    public ShapeLineColorAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    /** Draws the selected shape's line in the chosen colour (0xRRGGBB). */
    @Override
    public void action(Extras extras) {
        // A non-Integer extra fails the cast before the shape is touched.
        SheetDrawings.setLineColor(getShape(), (Integer) getExtraSelected(extras));
        changed();
    }
}
