/*
 * Sets the fill colour of the selected shape to the value the picker puts in the extras, then
 * calls changed, as the other shape actions do after an edit.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.cvcalc.doc.SheetDrawings;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Shape fill color.
 */
public class ShapeFillColorAction extends DrawingAction {
    public ShapeFillColorAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    /** Fills the selected shape with the chosen colour (0xRRGGBB). */
    @Override
    public void action(Extras extras) {
        // The selected extra must be an Integer; any other type fails the cast before the shape is
        // touched.
        SheetDrawings.setFillColor(getShape(), (Integer) getExtraSelected(extras));
        changed();
    }
}
