/*
 * Takes back the last edit through the activity's Swing UndoManager when there is one to undo,
 * refreshes the selection, and then updates the undo and redo state.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.calc.edit.util.UndoRedoUpdater;
import com.tf.thinkdroid.common.app.Extras;

import java.beans.PropertyChangeListener;

import javax.swing.undo.UndoManager;

/**
 * Takes back the last edit of the workbook.
 */
public class UndoAction extends EditAction {

    public UndoAction(CalcEditorActivity activity, int actionId, PropertyChangeListener listener) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        UndoManager manager = getActivity().getSwingUndoManager();
        // A missing manager or an empty history skips the undo, but the updater below still runs.
        if (manager != null && manager.canUndo()) {
            manager.undo();
            getActivity().refreshSelection();
        }
        UndoRedoUpdater.update(getActivity());
    }
}
