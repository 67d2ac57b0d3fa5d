/*
 * A view that hands out its book view's current sheet and carries an active range set from
 * outside.
 */
package com.tf.thinkdroid.calc.edit.view;

import android.content.Context;
import android.view.View;

import com.tf.cvcalc.doc.CVSheet;
import com.tf.spreadsheet.doc.CellRange;

/**
 * The active sheet as the book view shows it, with the range it marks active.
 */
public class EditorSheetView extends View {
    /**
     * Not assigned in this class, so it stays null until other code sets it.
     */
    public CellRange activeRange;
    private final EditorBookView bookView;

    public EditorSheetView(Context context, EditorBookView bookView) {
        super(context);
        this.bookView = bookView;
    }

    public CVSheet getSheet() {
        return bookView.getSheet();
    }
}
