/*
 * Gives the book view's current selection range, read afresh from its sheet on each call, so
 * nothing is cached here.
 */
package com.tf.thinkdroid.calc.edit.view;

import com.tf.spreadsheet.doc.CellRange;

/**
 * The selection the book view draws.
 */
public class EditorSelectionView {
    private final EditorBookView bookView;

    public EditorSelectionView(EditorBookView bookView) {
        this.bookView = bookView;
    }

    public CellRange getSelectedRange() {
        return bookView.getSheet().getSelection().getRange();
    }
}
