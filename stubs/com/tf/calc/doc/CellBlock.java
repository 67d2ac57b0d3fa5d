// Stands in for the spreadsheet engine's shifted block (com.tf.calc.doc.CellBlock): rows of a sheet that moved (as
// rows were inserted), for shifting the formulas that refer to them; the sheet is the source of the "cellDataShifted"
// event that carries it.
package com.tf.calc.doc;

public class CellBlock {
    /** The moved rows and how far they moved. */
    public final int first, last, shift;

    public CellBlock(int first, int last, int shift) {
        this.first = first;
        this.last = last;
        this.shift = shift;
    }
}
