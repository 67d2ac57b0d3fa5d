/*
 * Turns the shape from getShape by -90 degrees through SheetDrawings.rotate, then calls changed().
 * RotateRightAction does the same with +90.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.cvcalc.doc.SheetDrawings;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Rotate left.
 */
public class RotateLeftAction extends DrawingAction {
    public RotateLeftAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        SheetDrawings.rotate(getShape(), -90);
        changed();
    }
}
