/*
 * Places the selected chart's legend where the menu item says, or removes it, then signals the
 * change.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.estrong.office.document.editor.pro.R;
import com.tf.cvcalc.doc.SheetDrawings;
import com.tf.thinkdroid.common.app.Extras;
import org.apache.poi.xddf.usermodel.chart.LegendPosition;

/**
 * Chart legend.
 */
public class ChartLegendAction extends DrawingAction {
    public ChartLegendAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    /** Puts the selected chart's legend where the menu item says, or takes it away. */
    @Override
    public void action(Extras extras) {
        int id = getActionID();
        // The ids map to bottom, top, corner (top right), left and right; any other id passes
        // null, the no-legend case.
        SheetDrawings.setLegend(getShape(), id == R.id.act_chart_option_menu_legend_bottom ? LegendPosition.BOTTOM
                : id == R.id.act_chart_option_menu_legend_top ? LegendPosition.TOP : id == R.id.act_chart_option_menu_legend_corner ? LegendPosition.TOP_RIGHT
                : id == R.id.act_chart_option_menu_legend_left ? LegendPosition.LEFT : id == R.id.act_chart_option_menu_legend_right ? LegendPosition.RIGHT : null);
        changed();
    }
}
