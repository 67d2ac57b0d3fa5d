// Stands in for the chart engine's access to a chart's data table.
package com.tf.chart.doc.util;

import com.tf.cvcalc.doc.CVChartModel;
import com.tf.spreadsheet.doc.ChartDataTable;

public final class ChartDataUtils {

    private ChartDataUtils() {
    }

    /** The chart's data table, or null. */
    public static ChartDataTable getData(CVChartModel chart) {
        return chart.data;
    }
}
