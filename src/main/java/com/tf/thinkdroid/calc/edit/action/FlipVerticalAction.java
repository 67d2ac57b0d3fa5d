/*
 * Mirrors the selected shape top to bottom; false picks the vertical flip, and the document is
 * then marked changed.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.cvcalc.doc.SheetDrawings;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Flip vertical.
 */
public class FlipVerticalAction extends DrawingAction {
    public FlipVerticalAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        SheetDrawings.flip(getShape(), false);
        changed();
    }
}
