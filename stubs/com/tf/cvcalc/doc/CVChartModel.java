// Stands in for the spreadsheet chart engine's chart model, which also holds the chart's data.
package com.tf.cvcalc.doc;

import com.tf.cvchart.doc.ChartModel;
import com.tf.spreadsheet.doc.ChartDataTable;

public class CVChartModel extends ChartModel implements ChartDataHolder {
    /** The chart's data table, or null when the chart has none of its own. */
    public ChartDataTable data;
    /** The sheet range the values are read from, null when the chart holds them itself. */
    public String sourceRange;

    /** The chart's data source; null when it has none. */
    public Object getDataSource() {
        return data;
    }

    @Override
    public Object getSourceRange() {
        return sourceRange;
    }
}
