/*
 * Sets the dash style of the selected shape's line to the kind fixed when the action is built, so
 * each menu entry needs its own instance; the extras are not read.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.cvcalc.doc.SheetDrawings;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Shape line style.
 */
public class ShapeLineStyleAction extends DrawingAction {
    public ShapeLineStyleAction(CalcEditorActivity activity, int actionId, int kind) {
        super(activity, actionId);
        this.kind = kind;
    }

    /** 0 solid, 1 round dot, 2 square dot, 3 dash, 4 dash dot, 5 long dash, 6 long dash dot, 7 long dash dot dot. */
    private final int kind;

    @Override
    public void action(Extras extras) {
        // kind goes to SheetDrawings unchanged, with no range check here.
        SheetDrawings.setLineStyle(getShape(), kind);
        changed();
    }
}
