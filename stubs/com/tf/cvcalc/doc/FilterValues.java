// Stands in for the spreadsheet engine's auto-filter values (com.tf.cvcalc.doc.FilterValues): the values a column shows.
package com.tf.cvcalc.doc;

public class FilterValues {
    public final Object[] items;

    public FilterValues(Object[] items) {
        this.items = items;
    }
}
