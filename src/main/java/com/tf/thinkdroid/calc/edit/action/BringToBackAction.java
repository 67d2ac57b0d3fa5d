/*
 * Sends the selected shape to the very back of the sheet's drawing order, then signals the change
 * through changed.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.cvcalc.doc.SheetDrawings;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Bring to back.
 */
public class BringToBackAction extends DrawingAction {
    public BringToBackAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        // order rather than shift moves all the way, and false sends the shape to the back.
        SheetDrawings.order(getSheet(), getShape(), false);
        changed();
    }
}
