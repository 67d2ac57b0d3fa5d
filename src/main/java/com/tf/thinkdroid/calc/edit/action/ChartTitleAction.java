/*
 * Sets or removes the selected chart's title from the selected value in extras, then signals the
 * change.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.cvcalc.doc.SheetDrawings;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Chart title.
 */
public class ChartTitleAction extends DrawingAction {
    public ChartTitleAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    /** Titles the selected chart with the text given, or takes its title away for none. */
    @Override
    public void action(Extras extras) {
        Object title = getExtraSelected(extras);
        // A null selection removes the title. Any other object is used through toString, so an
        // empty string gives an empty title, not no title.
        if (title == null) {
            SheetDrawings.chart(getShape()).removeTitle();
        } else {
            SheetDrawings.chart(getShape()).setTitleText(title.toString());
        }
        changed();
    }
}
