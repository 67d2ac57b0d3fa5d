/*
 * Extends the drawing undo manager for the calc editor, and after each committed shape edit it
 * asks the activity to refresh the selection.
 */
package com.tf.thinkdroid.calc.edit.undo;

import com.tf.drawing.undo.DrawingUndoManager;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Records a change of shapes, between startEdit and stopEdit, as one edit of the editor.
 */
public class DrawingUndoHelper extends DrawingUndoManager {
    private final CalcEditorActivity activity;

    public DrawingUndoHelper(CalcEditorActivity activity) {
        this.activity = activity;
    }

    public void startEdit() {
    }

    public void stopEdit() {
    }

    public void commitEdit() {
        // The activity's selection is refreshed after each committed edit, so selection marks
        // follow the changed shapes.
        activity.refreshSelection();
    }
}
