// Stands in for the spreadsheet chart engine's chart model, which also holds the chart's data.
package com.tf.cvcalc.doc;

import com.tf.cvchart.doc.h;
import com.tf.spreadsheet.doc.an;

public class ab extends h implements ChartDataHolder {
    /** The chart's data table, or null when the chart has none of its own. */
    public an data;
    /** The sheet range the values are read from, null when the chart holds them itself. */
    public String sourceRange;

    /** The chart's data source; null when it has none. */
    public Object c_() {
        return data;
    }

    @Override
    public Object getSourceRange() {
        return sourceRange;
    }
}
