package com.tf.thinkdroid.calc.edit.undo;

import com.tf.cvcalc.doc.CVSheet;
import com.tf.spreadsheet.doc.CellSelection;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * Choosing an entry of an auto filter's drop-down, as one edit.
 */
public class AutoFilterItemEdit extends AbstractUndoableEdit implements UndoEditCommand {

    public AutoFilterItemEdit(CalcEditorActivity activity, CVSheet sheet, CellSelection selection, int row, int col, Object entry) {
    }

    public void prepare() {
    }

    public void commit() {
    }
}
