/*
 * Moves the selected shape one step forward in the sheet's drawing order, then signals the change
 * through changed.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.cvcalc.doc.SheetDrawings;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Bring forward.
 */
public class BringForwardAction extends DrawingAction {
    public BringForwardAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        // true gives a forward step, while BringBackwardAction passes false to the same call.
        SheetDrawings.shift(getSheet(), getShape(), true);
        changed();
    }
}
