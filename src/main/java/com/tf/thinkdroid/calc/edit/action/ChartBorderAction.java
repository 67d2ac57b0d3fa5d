/*
 * Shows or hides the selected chart's border by reading hasBorder and writing its opposite through
 * SheetDrawings, then signals the change.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.cvcalc.doc.SheetDrawings;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Chart border.
 */
public class ChartBorderAction extends DrawingAction {
    public ChartBorderAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    /** Shows or hides the chart's border. */
    @Override
    public void action(Extras extras) {
        // Reads and writes the same shape, so each run flips the border once.
        SheetDrawings.setBorder(getShape(), !SheetDrawings.hasBorder(getShape()));
        changed();
    }
}
