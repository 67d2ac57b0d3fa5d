package com.fendavio.office.dislikeshow.table;

import com.tf.show.doc.table.CellInfo;

/**
 * The table being edited and its selected cell; a slide view's tracker carries it.
 */
public class TableEditorHolder {
    public static TableEditorHolder instance;
    /** Cells are selected with table editing; none is yet. */
    private CellInfo selectedCell;

    public CellInfo getSelectedCell() {
        return selectedCell;
    }
}
