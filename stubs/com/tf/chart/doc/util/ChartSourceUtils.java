// Stands in for the chart engine's chart source lookup (com.tf.chart.doc.util.ChartSourceUtils).
package com.tf.chart.doc.util;

import com.tf.cvcalc.doc.ChartDataHolder;
import com.tf.cvcalc.doc.CVChartModel;
import com.tf.spreadsheet.doc.DataSheet;

public final class ChartSourceUtils {

    private ChartSourceUtils() {
    }

    /** The data table the chart's values come from, null when there is none. */
    public static DataSheet getSourceSheet(ChartDataHolder chart) {
        return chart instanceof CVChartModel ? ChartDataUtils.getData((CVChartModel) chart) : null;
    }
}
