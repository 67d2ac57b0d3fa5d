// Stands in for the spreadsheet engine's text run (com.tf.spreadsheet.doc.text.FormatRun): from position on, text
// uses the format at formatIndex.
package com.tf.spreadsheet.doc.text;

public class FormatRun {
    public final short position, formatIndex;

    public FormatRun(short position, short formatIndex) {
        this.position = position;
        this.formatIndex = formatIndex;
    }
}
