/*
 * Mirrors the selected shape left to right; true picks the horizontal flip, and the document is
 * then marked changed.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.cvcalc.doc.SheetDrawings;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Flip horizontal.
 */
public class FlipHorizontalAction extends DrawingAction {
    public FlipHorizontalAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        SheetDrawings.flip(getShape(), true);
        changed();
    }
}
