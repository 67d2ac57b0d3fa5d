// Stands in for the chart engine's lookup of the chart model of a document shape.
package com.tf.cvchart.doc.util;

import java.util.HashMap;
import java.util.Map;

public final class ChartLookup {
    /** The charts of the open documents by shape id; the engine registers and drops them. */
    public static final Map<Integer, com.tf.cvchart.doc.ChartModel> CHARTS = new HashMap<>();

    private ChartLookup() {
    }

    /** The chart of the shape with this id, or null when the shape is no chart. */
    public static com.tf.cvchart.doc.ChartModel getChart(int shapeId) {
        return CHARTS.get(shapeId);
    }
}
