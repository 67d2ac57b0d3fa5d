// Stands in for the spreadsheet engine's reference table (com.tf.spreadsheet.doc.SheetReferenceTable): makes the cell
// references of a book.
package com.tf.spreadsheet.doc;

public class SheetReferenceTable {

    public CellReference createReference(int sheetIndex, int cellIndex) {
        return new CellReference(sheetIndex, cellIndex);
    }
}
