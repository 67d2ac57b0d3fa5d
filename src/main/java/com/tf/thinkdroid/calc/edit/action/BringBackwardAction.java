/*
 * Moves the selected shape one step back in the sheet's drawing order, then signals the change
 * through changed.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.cvcalc.doc.SheetDrawings;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Bring backward.
 */
public class BringBackwardAction extends DrawingAction {
    public BringBackwardAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        // false gives a backward step, while BringForwardAction passes true to the same call.
        SheetDrawings.shift(getSheet(), getShape(), false);
        changed();
    }
}
