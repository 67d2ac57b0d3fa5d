// Stands in for the chart engine's access to a chart's data table.
package com.tf.chart.doc.util;

import com.tf.cvcalc.doc.ab;
import com.tf.spreadsheet.doc.an;

public final class a {

    private a() {
    }

    /** The chart's data table, or null. */
    public static an a(ab chart) {
        return chart.data;
    }
}
