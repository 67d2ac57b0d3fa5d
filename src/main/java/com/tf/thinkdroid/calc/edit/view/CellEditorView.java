/*
 * Reports the in-cell editor's state from the activity. isEditing reads the live visibility of the
 * cell edit text, while isSheetProtected returns the snapshot taken by the last update.
 */
package com.tf.thinkdroid.calc.edit.view;

import android.view.View;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * The in-cell editor: whether it is editing, and whether the sheet it edits is protected (as of the last update).
 */
public class CellEditorView {
    private final CalcEditorActivity activity;
    /**
     * Stays false until update is first called, and only changes when update runs again.
     */
    private boolean sheetProtected;

    public CellEditorView(CalcEditorActivity activity) {
        this.activity = activity;
    }

    public void update() {
        sheetProtected = activity.getDocument().getActiveSheet().isProtected();
    }

    public boolean isSheetProtected() {
        return sheetProtected;
    }

    public boolean isEditing() {
        // Editing means the cell edit text exists and is visible; a missing edit text counts as
        // not editing.
        return activity.getCellEditText() != null && activity.getCellEditText().getVisibility() == View.VISIBLE;
    }

    public boolean isActive() {
        return isEditing();
    }

    /** Moves the editor onto the active cell. */
    public void refresh() {
        // Defers to the activity, which recomputes the cell editor's bounds.
        activity.updateCellEditorBounds();
    }
}
