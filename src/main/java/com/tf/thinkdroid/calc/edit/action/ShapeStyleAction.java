/*
 * Applies one of seven preset styles to the selected shape, setting its fill and line colours from
 * the STYLES row picked by the Integer in the extras.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.cvcalc.doc.SheetDrawings;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Shape style.
 */
public class ShapeStyleAction extends DrawingAction {
    public ShapeStyleAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    /** Fill and line colours of each style. */
    private static final int[][] STYLES = {{0x4472c4, 0x2f528f}, {0xed7d31, 0xae5a21}, {0xa5a5a5, 0x787878},
        {0xffc000, 0xbc8c00}, {0x5b9bd5, 0x41719c}, {0x70ad47, 0x507e32}, {0xffffff, 0x4472c4}};

    /** Gives the selected shape the fill and line of the chosen style. */
    @Override
    public void action(Extras extras) {
        // The index must be 0 to 6. For example, 1 sets fill STYLES[1][0] and line STYLES[1][1]. A
        // larger index throws before the shape changes.
        int[] style = STYLES[(Integer) getExtraSelected(extras)];
        SheetDrawings.setFillColor(getShape(), style[0]);
        SheetDrawings.setLineColor(getShape(), style[1]);
        changed();
    }
}
