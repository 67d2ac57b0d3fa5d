/*
 * Enables or disables the undo and redo actions from the activity's undo manager, then refreshes
 * the action bar so the change shows.
 */
package com.tf.thinkdroid.calc.edit.util;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

import javax.swing.undo.UndoManager;

/**
 * Offers Undo and Redo while there is something to take back or make again.
 */
public final class UndoRedoUpdater {

    private UndoRedoUpdater() {
    }

    public static void update(CalcEditorActivity activity) {
        UndoManager manager = activity.getSwingUndoManager();
        // A null manager disables both actions; otherwise each follows canUndo or canRedo.
        activity.getActionbarManager().setEnabled(R.id.calc_act_undo, manager != null && manager.canUndo());
        activity.getActionbarManager().setEnabled(R.id.calc_act_redo, manager != null && manager.canRedo());
        // The action bar is refreshed once, after both states are set.
        activity.getActionbarManager().refresh();
    }
}
