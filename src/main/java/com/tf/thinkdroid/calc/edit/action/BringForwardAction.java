package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.cvcalc.doc.SheetDrawings;
import com.tf.thinkdroid.common.app.t;

/**
 * Bring forward.
 */
public class BringForwardAction extends DrawingAction {
    public BringForwardAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(t extras) {
        SheetDrawings.shift(getSheet(), getShape(), true);
        changed();
    }
}
