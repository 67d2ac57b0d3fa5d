/*
 * Undoes and redoes a change of one cell's text by writing back the stored before or after text at
 * row, col of sheet.
 */
package com.tf.thinkdroid.calc.edit.undo;

import com.tf.cvcalc.doc.CVSheet;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * A cell's content changed from one typed text to another.
 */
public class CellContentEdit extends AbstractUndoableEdit implements UndoEditCommand {
    private final CVSheet sheet;
    private final int row, col;
    private final String before, after;

    public CellContentEdit(CVSheet sheet, int row, int col, String before, String after) {
        this.sheet = sheet;
        this.row = row;
        this.col = col;
        this.before = before;
        this.after = after;
    }

    @Override
    public void undo() {
        super.undo();
        // The cell gets the exact text it held before, so a formula comes back as its typed text.
        sheet.setCellText(row, col, before);
    }

    @Override
    public void redo() {
        // The state check in super.redo comes first, so a call in the wrong state leaves the cell
        // unchanged.
        super.redo();
        sheet.setCellText(row, col, after);
    }
}
