/*
 * Sets both ends of the selected shape's line from a preset index fixed when the action is built;
 * the extras are not read.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.cvcalc.doc.SheetDrawings;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Shape line end.
 */
public class ShapeLineEndAction extends DrawingAction {
    public ShapeLineEndAction(CalcEditorActivity activity, int actionId, byte value) {
        super(activity, actionId);
        this.value = value;
    }

    /** Entry 0 no ends; 1-5 triangle, arrow, stealth, diamond, oval end; 6-7 triangle, arrow start; 8-10 triangles, ovals, diamonds at both. */
    private final byte value;

    @Override
    public void action(Extras extras) {
        // The two inline tables are indexed by value, so it must be 0 to 10. Entry 1, an end only,
        // passes 1 and 2, while entry 6, a start only, passes 2 and 1: the first table holds the
        // start and the second the end.
        SheetDrawings.setLineEnds(getShape(), new int[]{1, 1, 1, 1, 1, 1, 2, 6, 2, 5, 4}[value], new int[]{1, 2, 6, 3, 4, 5, 1, 1, 2, 5, 4}[value]);
        changed();
    }
}
