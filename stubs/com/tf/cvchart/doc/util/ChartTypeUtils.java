// Stands in for the chart engine's chart-type helper.
package com.tf.cvchart.doc.util;

import com.tf.cvchart.doc.ChartModel;

public final class ChartTypeUtils {

    private ChartTypeUtils() {
    }

    /** The chart's type byte. */
    public static byte getType(ChartModel chart) {
        return chart.type;
    }
}
