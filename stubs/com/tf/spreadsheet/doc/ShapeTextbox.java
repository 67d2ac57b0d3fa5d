// Stands in for the spreadsheet engine's shape text (com.tf.spreadsheet.doc.ShapeTextbox): text with format runs.
package com.tf.spreadsheet.doc;

import com.tf.spreadsheet.doc.text.FormatRun;

public class ShapeTextbox {
    public String text;
    public FormatRun[] runs;
    public int horizontalAlignment, verticalAlignment, textRotation;
    public boolean locked;
}
