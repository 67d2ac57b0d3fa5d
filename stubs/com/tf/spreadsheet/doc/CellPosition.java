// Stands in for the spreadsheet engine's cell position (com.tf.spreadsheet.doc.CellPosition).
package com.tf.spreadsheet.doc;

public class CellPosition {
    public final int row, col;

    public CellPosition(int row, int col) {
        this.row = row;
        this.col = col;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CellPosition && ((CellPosition) o).row == row && ((CellPosition) o).col == col;
    }

    @Override
    public int hashCode() {
        return row * 31 + col;
    }
}
