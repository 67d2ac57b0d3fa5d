/*
 * Shows or hides one kind of data label on the selected chart, with the kind chosen from the menu
 * action id.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.estrong.office.document.editor.pro.R;
import com.tf.cvcalc.doc.SheetDrawings;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Chart data label.
 */
public class ChartDataLabelAction extends DrawingAction {
    public ChartDataLabelAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    /** Shows or hides the menu item's kind of data label. */
    @Override
    public void action(Extras extras) {
        int id = getActionID();
        // Kinds are 0 for series name, 1 for x value and 2 for y value; any other id maps to 3.
        int kind = id == R.id.act_chart_option_menu_show_series_name ? 0 : id == R.id.act_chart_option_menu_show_x_value ? 1
                : id == R.id.act_chart_option_menu_show_y_value ? 2 : 3;
        // Reads the current state of the same kind and writes its opposite, so two runs restore
        // it.
        SheetDrawings.setDataLabel(getShape(), kind, !SheetDrawings.isDataLabelShown(getShape(), kind));
        changed();
    }
}
