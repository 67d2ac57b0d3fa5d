/*
 * Answers queries about input status by reading the formula bar's CalcEditText, the in-cell
 * editor's visibility, the sheet's protection and cell format, and one stored field, editingCell.
 * Most predicates come from two sources: whether the formula bar text is changed, and whether
 * editingCell is set. Editing and committed are complements, as are busy and ready. Busy lasts
 * until setEditingCell is called with null.
 */
package com.tf.thinkdroid.calc.edit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tf.cvcalc.doc.CVSheet;
import com.tf.spreadsheet.doc.Cell;

/**
 * Where input stands: the formula bar's text against the active cell's content, the in-cell editor, and the cell
 * whose text is being loaded.
 */
public class EditorState {
    private final CalcEditorActivity activity;
    private final CalcEditText editText;
    private Cell editingCell;

    public EditorState(CalcEditorActivity activity, View formulaBar, CalcEditText editText, ViewGroup keys) {
        this.activity = activity;
        this.editText = editText;
    }

    public EditText getEditText() {
        return editText;
    }

    /** Whether the formula bar's text differs from the cell's content. */
    public boolean isEditbarEditFormulaChanged() {
        return editText.isChanged();
    }

    /** Starts with the formula bar showing the active cell. */
    public void showActiveCell() {
        CVSheet sheet = activity.getDocument().getActiveSheet();
        editText.setContents(sheet.getActiveCell().toEditString(activity.getDocument()));
    }

    /** The active cell is locked on a protected sheet. */
    public boolean isLocked() {
        CVSheet sheet = activity.getDocument().getActiveSheet();
        // Locked only when both hold: the cell editor view reports the sheet protected and the
        // active cell's format has the locked flag. An unprotected sheet ignores the flag.
        return activity.getCellEditorView().isSheetProtected()
                && sheet.getCellFormat(sheet.getActiveCellFormatIndex()).isLocked();
    }

    public boolean isSuspended() {
        return isBusy();
    }

    /** Input not yet put into the cell. */
    public boolean isEditing() {
        return editText.isChanged();
    }

    public boolean isFormulaEditing() {
        // Both conditions are needed: unchanged text such as '=A1' loaded from the cell counts as
        // not formula editing.
        return isEditing() && editText.getText().toString().startsWith("=");
    }

    public boolean isCellEditing() {
        return activity.getCellEditText().getVisibility() == View.VISIBLE;
    }

    public boolean isCommitted() {
        return !isEditing();
    }

    public boolean isActive() {
        // Focus on the formula bar counts, and so does a visible in-cell editor, which needs no
        // focus.
        return editText.hasFocus() || isCellEditing();
    }

    /** A cell's text is being loaded into the editors. */
    public boolean isBusy() {
        return editingCell != null;
    }

    public boolean isReady() {
        return !isBusy();
    }

    public void setEditingCell(Cell cell) {
        editingCell = cell;
    }
}
