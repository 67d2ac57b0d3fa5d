// Stands in for the chart engine's chart model (a chart placed in a document).
package com.tf.cvchart.doc;

public class ChartModel implements ChartDocument {
    /** The series colours of each chart style; style n (from 1) uses STYLE_COLORS[n - 1]. */
    public static final int[][] STYLE_COLORS = {
            {0x4472c4, 0x5b9bd5, 0x264478},
            {0xed7d31, 0xf4b183, 0x9e480e},
            {0x70ad47, 0xa9d18e, 0x43682b},
            {0x7f7f7f, 0xbfbfbf, 0x404040},
    };

    /** The chart type, one of the chart-type chooser's bytes; -1 for a type it does not offer. */
    public byte type;
    /** The chart style from 1, or 0 for the automatic colours. */
    public int style;
}
