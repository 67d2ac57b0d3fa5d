/*
 * Calls SheetDrawings.switchRowColumn with the sheet and the selected shape, then signals the
 * change through changed.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.cvcalc.doc.SheetDrawings;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Chart switch row column.
 */
public class ChartSwitchRowColumnAction extends DrawingAction {
    public ChartSwitchRowColumnAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        // The sheet is passed along with the shape, unlike calls that need only the shape.
        SheetDrawings.switchRowColumn(getSheet(), getShape());
        changed();
    }
}
