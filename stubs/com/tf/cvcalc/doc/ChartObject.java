// Stands in for the spreadsheet engine's chart held by a sheet shape; the chart model is the existing stand-in CVChartModel.
package com.tf.cvcalc.doc;

public class ChartObject extends CVChartModel implements HostedObject {
}
