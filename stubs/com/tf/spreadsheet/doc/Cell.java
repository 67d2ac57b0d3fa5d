// Stands in for the spreadsheet engine's cell (com.tf.spreadsheet.doc.Cell): one position of a worksheet, read
// through the sheet.
package com.tf.spreadsheet.doc;

import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVSheet;

public class Cell {
    public CellReference reference;
    private final CVSheet sheet;
    private final int row, col;

    public Cell(CVSheet sheet, int row, int col) {
        this.sheet = sheet;
        this.row = row;
        this.col = col;
    }

    public CVSheet getSheet() {
        return sheet;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return col;
    }

    public boolean hasError() {
        return sheet.hasError(row, col);
    }

    /** The cell's text as Excel shows it. */
    public String getText() {
        return sheet.getCellText(row, col);
    }

    /** The text the cell is edited as in book: its formula after '=', or its value. */
    public String toEditString(CVBook book) {
        return book.getSheet(sheet.getIndex()).getEditText(row, col);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Cell && ((Cell) o).sheet == sheet && ((Cell) o).row == row && ((Cell) o).col == col;
    }

    @Override
    public int hashCode() {
        return row * 31 + col;
    }
}
