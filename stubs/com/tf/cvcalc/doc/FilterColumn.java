// Stands in for the spreadsheet engine's auto-filter column (com.tf.cvcalc.doc.FilterColumn).
package com.tf.cvcalc.doc;

import com.tf.spreadsheet.doc.CellRange;

import java.util.List;
import java.util.TreeSet;

public class FilterColumn {
    private final CVSheet sheet;
    private final int col;
    /** The values whose rows the column shows; null shows all. */
    public List<Object> kept;

    public FilterColumn(CVSheet sheet, int col) {
        this.sheet = sheet;
        this.col = col;
    }

    /** The values the column's cells below the filter's first row hold: the entries of its drop-down. */
    public FilterValues getFilterValues() {
        CellRange range = sheet.getAutoFilterRange();
        TreeSet<String> items = new TreeSet<>();
        for (int r = range.firstRow + 1; r <= range.lastRow; r++) {
            items.add(sheet.getCellText(r, col));
        }
        return new FilterValues(items.toArray());
    }

    /** True when the column hides rows: it keeps only some values. */
    public boolean isFiltered() {
        return kept != null;
    }
}
