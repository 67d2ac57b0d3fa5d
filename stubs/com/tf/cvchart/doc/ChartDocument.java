// Stands in for the chart engine's chart model type as the presentation code names it (com.tf.cvchart.doc.ChartDocument);
// the chart model ChartModel is one.
package com.tf.cvchart.doc;

import com.tf.cvcalc.doc.HostedContent;

public interface ChartDocument extends HostedContent {
}
