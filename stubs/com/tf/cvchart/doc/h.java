// Stands in for the chart engine's chart model (a chart placed in a document).
package com.tf.cvchart.doc;

public class h {
    /** The chart type, one of the chart-type chooser's bytes. */
    public byte type;
}
