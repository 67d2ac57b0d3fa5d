/*
 * Holds an auto filter drop-down's state in two public fields set by the constructor: the cells'
 * selection model and the entry list.
 */
package com.tf.thinkdroid.calc;

import com.tf.cvcalc.doc.CVSelectionModel;

/**
 * The drop-down of an auto filter column: the cells it filters and its entries.
 */
public class FilterPopup {
    public CVSelectionModel selection;
    public Object[] entries;

    public FilterPopup(CVSelectionModel selection, Object[] entries) {
        this.selection = selection;
        this.entries = entries;
    }

    public FilterPopup getEntries() {
        return this;
    }
}
