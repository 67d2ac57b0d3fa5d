// Stands in for the spreadsheet engine's cell reference: a handle on a cell of a sheet, made by SheetReferenceTable.
package com.tf.spreadsheet.doc;

public class CellReference {
    public final int sheetIndex, cellIndex;

    CellReference(int sheetIndex, int cellIndex) {
        this.sheetIndex = sheetIndex;
        this.cellIndex = cellIndex;
    }
}
