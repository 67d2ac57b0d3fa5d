/*
 * Changes the selected chart's type from the selected index in extras, then signals the change.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.cvcalc.doc.SheetDrawings;
import com.tf.thinkdroid.common.app.Extras;
import org.apache.poi.xddf.usermodel.chart.BarDirection;
import org.apache.poi.xddf.usermodel.chart.ChartTypes;

/**
 * Chart type.
 */
public class ChartTypeAction extends DrawingAction {
    public ChartTypeAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    /** The chosen type: 0 column, 1 bar, 2 line, 3 pie. */
    @Override
    public void action(Extras extras) {
        int type = (Integer) getExtraSelected(extras);
        // Column and bar are both BAR charts that differ in direction: type 1 gets BAR and every
        // other type COL, which is passed for line and pie too. Any unlisted type becomes a column
        // chart.
        SheetDrawings.setChartType(getSheet(), getShape(), type == 2 ? ChartTypes.LINE : type == 3 ? ChartTypes.PIE : ChartTypes.BAR, type == 1 ? BarDirection.BAR : BarDirection.COL);
        changed();
    }
}
