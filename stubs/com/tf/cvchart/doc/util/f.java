// Stands in for the chart engine's chart-type helper.
package com.tf.cvchart.doc.util;

import com.tf.cvchart.doc.h;

public final class f {

    private f() {
    }

    /** The chart's type byte. */
    public static byte a(h chart) {
        return chart.type;
    }
}
