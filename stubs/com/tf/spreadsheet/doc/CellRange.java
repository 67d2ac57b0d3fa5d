// Stands in for the spreadsheet engine's cell range (com.tf.spreadsheet.doc.CellRange): a block of cells, bounds included.
package com.tf.spreadsheet.doc;

import org.apache.poi.ss.util.CellRangeAddress;

public class CellRange {
    public int firstRow, firstCol, lastRow, lastCol;

    public CellRange(int firstRow, int firstCol, int lastRow, int lastCol) {
        this.firstRow = Math.min(firstRow, lastRow);
        this.firstCol = Math.min(firstCol, lastCol);
        this.lastRow = Math.max(firstRow, lastRow);
        this.lastCol = Math.max(firstCol, lastCol);
    }

    public boolean contains(int row, int col) {
        return row >= firstRow && row <= lastRow && col >= firstCol && col <= lastCol;
    }

    public boolean intersects(CellRange other) {
        return other.firstRow <= lastRow && other.lastRow >= firstRow
                && other.firstCol <= lastCol && other.lastCol >= firstCol;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CellRange)) {
            return false;
        }
        CellRange r = (CellRange) o;
        return r.firstRow == firstRow && r.firstCol == firstCol && r.lastRow == lastRow && r.lastCol == lastCol;
    }

    @Override
    public int hashCode() {
        return ((firstRow * 31 + firstCol) * 31 + lastRow) * 31 + lastCol;
    }

    /** The range in A1 notation, e.g. "A1:B3" or "C2". */
    @Override
    public String toString() {
        return new CellRangeAddress(firstRow, lastRow, firstCol, lastCol).formatAsString();
    }
}
