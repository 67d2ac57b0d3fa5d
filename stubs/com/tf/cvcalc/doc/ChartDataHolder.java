// Stands in for the spreadsheet chart engine's chart data access (com.tf.cvcalc.doc.ChartDataHolder).
package com.tf.cvcalc.doc;

/** A chart whose values come from a range of a sheet. */
public interface ChartDataHolder {

    /** The range the values are read from (such as "Sheet1!$B$2:$B$5"), null when the chart holds its values itself. */
    Object getSourceRange();
}
