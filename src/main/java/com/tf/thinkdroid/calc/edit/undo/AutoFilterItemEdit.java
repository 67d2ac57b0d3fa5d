/*
 * Records a choice in an auto filter drop-down so that it can be undone. prepare must run before
 * commit, so that the filter column's kept entries are saved for undo. commit filters column col
 * by the single entry, or with null when the entry is null. undo restores the saved list, and redo
 * commits again.
 */
package com.tf.thinkdroid.calc.edit.undo;

import com.tf.calc.doc.AutoFilter;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.spreadsheet.doc.CellSelection;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

import java.util.Collections;
import java.util.List;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * Choosing an entry of an auto filter's drop-down, as one edit: column col then shows only the rows holding the
 * entry, or (entry null) all of them.
 */
public class AutoFilterItemEdit extends AbstractUndoableEdit implements UndoEditCommand {
    private final CVSheet sheet;
    private final int col;
    public Object entry;
    /**
     * The column's kept list as it was before the choice; it stays null until prepare runs.
     */
    private List<Object> before;

    public AutoFilterItemEdit(CalcEditorActivity activity, CVSheet sheet, CellSelection selection, int row, int col, Object entry) {
        this.sheet = sheet;
        this.col = col;
        this.entry = entry;
    }

    public void prepare() {
        // The filter's columns are counted from the filter range's first column; e.g. col 5 in a
        // range starting at column 3 reads filter column 2.
        before = ((AutoFilter) sheet.autoFilter).getColumn(col - sheet.getAutoFilterRange().firstCol).kept;
    }

    public void commit() {
        // A single entry becomes a one-element list; a null entry passes null to filter.
        sheet.filter(col, entry == null ? null : Collections.singletonList(entry));
    }

    @Override
    public void undo() {
        // super.undo runs first, so a call in the wrong state throws before the sheet changes.
        super.undo();
        sheet.filter(col, before);
    }

    @Override
    public void redo() {
        super.redo();
        // Redo applies the same entry again through commit.
        commit();
    }
}
