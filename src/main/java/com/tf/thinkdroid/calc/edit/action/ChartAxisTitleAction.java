/*
 * Sets the title text of one axis of the selected chart from the selected value in extras.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.estrong.office.document.editor.pro.R;
import com.tf.cvcalc.doc.SheetDrawings;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Chart axis title.
 */
public class ChartAxisTitleAction extends DrawingAction {
    public ChartAxisTitleAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    /** Titles the horizontal or vertical axis with the text given. */
    @Override
    public void action(Extras extras) {
        // Index 0 for the horizontal-title id, otherwise 1. String.valueOf turns a null selection
        // into the text "null", so this never removes a title the way ChartTitleAction does.
        SheetDrawings.chart(getShape()).getAxes().get(getActionID() == R.id.act_axes_option_menu_horizontal_axis_title ? 0 : 1)
                .setTitle(String.valueOf(getExtraSelected(extras)));
        changed();
    }
}
