/*
 * Redoes the last undone edit from the editor's second undo history, then refreshes the text
 * editor controller.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.dislikeshow.text.TextEditorController;

import javax.swing.undo.UndoManager;

public class RedoAction extends ShowAction {

    public RedoAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        UndoManager history = getEditorActivity().getUndoManager2();
        // canRedo is checked first because UndoManager.redo throws CannotRedoException when there
        // is nothing to redo, and the controller is updated only after a real redo.
        if (history.canRedo()) {
            history.redo();
            TextEditorController.update(getEditorActivity());
        }
    }
}
