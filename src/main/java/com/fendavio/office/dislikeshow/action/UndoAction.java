/*
 * Undoes the last edit in the editor's undo history, the one TextFormatAction.document hooks onto
 * each text, then refreshes the text editor. With nothing to undo it does nothing, not even the
 * refresh.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.dislikeshow.text.TextEditorController;

import javax.swing.undo.UndoManager;

public class UndoAction extends ShowAction {

    public UndoAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        UndoManager history = getEditorActivity().getUndoManager2();
        if (history.canUndo()) {
            history.undo();
            TextEditorController.update(getEditorActivity());
        }
    }
}
