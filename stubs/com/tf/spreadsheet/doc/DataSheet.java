// Stands in for the spreadsheet engine's sheet a chart reads (com.tf.spreadsheet.doc.DataSheet); the data table ChartDataTable is one.
package com.tf.spreadsheet.doc;

public interface DataSheet {
}
