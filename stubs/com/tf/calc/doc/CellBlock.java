// Stands in for the spreadsheet engine's shifted block (com.tf.calc.doc.CellBlock): cells of a sheet that moved
// by whole rows or columns (inserted or deleted), for shifting the formulas that refer to them;
// the sheet is the source of the "cellDataShifted" event that carries it.
package com.tf.calc.doc;

public class CellBlock {
    /** The moved rows (or columns) and how far they moved; negative when cells were deleted. */
    public final int first, last, shift;
    public final boolean rows;

    public CellBlock(boolean rows, int first, int last, int shift) {
        this.rows = rows;
        this.first = first;
        this.last = last;
        this.shift = shift;
    }
}
