// Stands in for the spreadsheet engine's paste result (com.tf.spreadsheet.doc.PasteResult): cells pasted into a
// sheet and how far they moved from their source, for adjusting the pasted formulas.
package com.tf.spreadsheet.doc;

public class PasteResult {
    public final Sheet sheet;
    public final CellRange target;
    public final int rowOffset, colOffset;

    public PasteResult(Sheet sheet, CellRange target, int rowOffset, int colOffset) {
        this.sheet = sheet;
        this.target = target;
        this.rowOffset = rowOffset;
        this.colOffset = colOffset;
    }
}
