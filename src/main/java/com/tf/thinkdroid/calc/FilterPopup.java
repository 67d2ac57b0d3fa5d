package com.tf.thinkdroid.calc;

import com.tf.cvcalc.doc.CVSelectionModel;
import com.tf.thinkdroid.calc.edit.undo.UndoEditCommand;

/**
 * The drop-down of an auto filter column: the cells it filters and its entries.
 */
public class FilterPopup {
    public CVSelectionModel selection;
    public UndoEditCommand[] entries = new UndoEditCommand[0];

    public FilterPopup getEntries() {
        return this;
    }
}
