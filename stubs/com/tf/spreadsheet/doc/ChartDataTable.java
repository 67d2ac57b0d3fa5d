// Stands in for the spreadsheet engine's chart data table: rows of values with their labels.
package com.tf.spreadsheet.doc;

public class ChartDataTable implements DataSheet {
    public String[] rowLabels = new String[0];
    public String[] columnLabels = new String[0];
    public double[][] values = new double[0][0];
}
