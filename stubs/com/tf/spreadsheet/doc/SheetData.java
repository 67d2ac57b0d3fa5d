// Stands in for the spreadsheet engine's sheet data that a chart action works on.
package com.tf.spreadsheet.doc;

public class SheetData {
}
