/*
 * Transposes the selected chart's data table, so series become categories and categories become
 * series. The chart is then redrawn through ChartTypeAction.plot as the type it already has.
 * Without a chart selected, nothing happens.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.tf.spreadsheet.doc.ChartDataTable;

import org.apache.poi.xslf.usermodel.XSLFChart;

/**
 * Swaps the selected chart's series and categories.
 */
public class ChartSwitchRowColumnAction extends ShapeAction {

    public ChartSwitchRowColumnAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        ChartDataTable table = ChartTypeAction.table(this);
        if (table != null) {
            ChartDataTable switched = new ChartDataTable();
            switched.rowLabels = table.columnLabels;
            switched.columnLabels = table.rowLabels;
            // The new grid has one row per old category. For example, 2 series by 3 categories
            // becomes 3 series by 2 categories, with each value moving from [r][c] to [c][r].
            switched.values = new double[table.columnLabels.length][table.rowLabels.length];
            for (int r = 0; r < table.rowLabels.length; r++) {
                for (int c = 0; c < table.columnLabels.length; c++) {
                    switched.values[c][r] = table.values[r][c];
                }
            }
            XSLFChart chart = ChartTypeAction.frame(this).getChart();
            ChartTypeAction.plot(chart, ChartTypeAction.typeOf(chart), switched);
            changed();
        }
    }
}
