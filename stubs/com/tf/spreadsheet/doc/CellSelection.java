// Stands in for the spreadsheet engine's cell selection (com.tf.spreadsheet.doc.CellSelection): the selected ranges
// of one sheet and the active cell.
package com.tf.spreadsheet.doc;

import java.util.ArrayList;
import java.util.List;

public class CellSelection {
    public final int sheetIndex;
    public CellPosition activeCell;
    /** The range a keyboard or drag extension of the selection starts from. */
    public CellRange baseRange;
    private final List<CellRange> ranges = new ArrayList<>();

    public CellSelection(int sheetIndex, CellRange range) {
        this.sheetIndex = sheetIndex;
        set(range, range.firstRow, range.firstCol);
    }

    /** Selects range alone, with the active cell at (row, col). */
    public void set(CellRange range, int row, int col) {
        ranges.clear();
        ranges.add(range);
        baseRange = range;
        activeCell = new CellPosition(row, col);
    }

    public int getActiveRow() {
        return activeCell.row;
    }

    public int getActiveColumn() {
        return activeCell.col;
    }

    /** The range that holds the active cell. */
    public CellRange getRange() {
        for (CellRange r : ranges) {
            if (r.contains(activeCell.row, activeCell.col)) {
                return r;
            }
        }
        return ranges.get(0);
    }

    public CellRange getRange(int index) {
        return ranges.get(index);
    }

    public CellRange[] getRanges() {
        return ranges.toArray(new CellRange[0]);
    }

    public CellRange copyRange() {
        CellRange r = getRange();
        return new CellRange(r.firstRow, r.firstCol, r.lastRow, r.lastCol);
    }

    public CellSelection copy() {
        CellSelection copy = new CellSelection(sheetIndex, copyRange());
        copy.ranges.clear();
        for (CellRange r : ranges) {
            copy.ranges.add(new CellRange(r.firstRow, r.firstCol, r.lastRow, r.lastCol));
        }
        copy.baseRange = baseRange;
        copy.activeCell = activeCell;
        return copy;
    }

    public boolean isSingleCell() {
        CellRange r = ranges.get(0);
        return ranges.size() == 1 && r.firstRow == r.lastRow && r.firstCol == r.lastCol;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CellSelection)) {
            return false;
        }
        CellSelection s = (CellSelection) o;
        return s.sheetIndex == sheetIndex && s.activeCell.equals(activeCell) && s.ranges.equals(ranges);
    }

    @Override
    public int hashCode() {
        return activeCell.hashCode() * 31 + ranges.hashCode();
    }
}
