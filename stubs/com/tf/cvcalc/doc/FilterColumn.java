// Stands in for the spreadsheet engine's auto-filter column (com.tf.cvcalc.doc.FilterColumn).
package com.tf.cvcalc.doc;

public class FilterColumn {
    private final FilterValues values;

    public FilterColumn(Object[] values) {
        this.values = new FilterValues(values);
    }

    public FilterValues getFilterValues() {
        return values;
    }

    /** True when the column hides rows: it keeps only some values. */
    public boolean isFiltered() {
        return values.items.length > 0;
    }
}
