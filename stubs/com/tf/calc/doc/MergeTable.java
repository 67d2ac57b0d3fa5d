// Stands in for the spreadsheet engine's merged-cell table: the merged regions of one sheet, or of the book's
// active sheet when made without one.
package com.tf.calc.doc;

import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.spreadsheet.doc.CellRange;

import org.apache.poi.ss.util.CellRangeAddress;

import java.util.List;

public class MergeTable {
    private final CVBook book;
    private final CVSheet sheet;

    public MergeTable(CVBook book, CVSheet sheet) {
        this.book = book;
        this.sheet = sheet;
    }

    private List<CellRangeAddress> regions() {
        return (sheet != null ? sheet : book.getActiveSheet()).poiSheet.getMergedRegions();
    }

    /** The index of the merged region equal to range, or -1. */
    public int indexOf(CellRange range) {
        List<CellRangeAddress> regions = regions();
        for (int i = 0; i < regions.size(); i++) {
            if (range.equals(toRange(regions.get(i)))) {
                return i;
            }
        }
        return -1;
    }

    /** True when a merged region overlaps any of ranges. */
    public boolean containsMerged(CellRange[] ranges) {
        for (CellRangeAddress region : regions()) {
            for (CellRange range : ranges) {
                if (toRange(region).intersects(range)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The merged region holding the cell, or the cell alone. */
    public CellRange get(int row, int col) {
        for (CellRangeAddress region : regions()) {
            if (region.isInRange(row, col)) {
                return toRange(region);
            }
        }
        return new CellRange(row, col, row, col);
    }

    static CellRange toRange(CellRangeAddress a) {
        return new CellRange(a.getFirstRow(), a.getFirstColumn(), a.getLastRow(), a.getLastColumn());
    }
}
