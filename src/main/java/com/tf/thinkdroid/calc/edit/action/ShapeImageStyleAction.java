/*
 * Frames the selected picture with a style chosen by index: style 0 removes its line, and any
 * other style sets a solid line whose colour comes from FRAMES and whose width grows with the
 * index.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.cvcalc.doc.SheetDrawings;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Shape image style.
 */
public class ShapeImageStyleAction extends DrawingAction {
    public ShapeImageStyleAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    /** Frame colours of the styles after the first, which has none; style n is n * 2 points wide. */
    private static final int[] FRAMES = {0, 0x000000, 0xffffff, 0x808080, 0x002060};

    /** Frames the selected picture with the chosen style. */
    @Override
    public void action(Extras extras) {
        // Valid indexes run from 0 to FRAMES.length - 1; style 3, for example, gives colour
        // FRAMES[3] and a 6 point line, while an index past the table throws.
        int which = (Integer) getExtraSelected(extras);
        if (which == 0) {
            SheetDrawings.setNoLine(getShape());
        } else {
            // Line style 0 is solid, so a dash style set earlier does not carry over into the
            // frame.
            SheetDrawings.setLineStyle(getShape(), 0);
            SheetDrawings.setLineColor(getShape(), FRAMES[which]);
            SheetDrawings.setLineWidth(getShape(), which * 2);
        }
        changed();
    }
}
