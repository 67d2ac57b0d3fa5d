/*
 * Redoes through the activity's Swing UndoManager when one exists and can redo, then re-reads the
 * selection, which the redone edit may have moved.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.calc.edit.util.UndoRedoUpdater;
import com.tf.thinkdroid.common.app.Extras;

import java.beans.PropertyChangeListener;

import javax.swing.undo.UndoManager;

/**
 * Makes again the last edit taken back.
 */
public class RedoAction extends EditAction {

    public RedoAction(CalcEditorActivity activity, int actionId, PropertyChangeListener listener) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        UndoManager manager = getActivity().getSwingUndoManager();
        // UndoManager.redo throws when nothing can be redone, so canRedo guards the call.
        if (manager != null && manager.canRedo()) {
            manager.redo();
            getActivity().refreshSelection();
        }
        // This runs on every call, even when nothing was redone.
        UndoRedoUpdater.update(getActivity());
    }
}
