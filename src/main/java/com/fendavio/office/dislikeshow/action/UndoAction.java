package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.dislikeshow.text.TextEditorController;
import com.tf.thinkdroid.common.app.ActionExtras;

import javax.swing.undo.UndoManager;

public class UndoAction extends ShowAction {

    public UndoAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(ActionExtras extras) {
        UndoManager history = getEditorActivity().getUndoManager2();
        if (history.canUndo()) {
            history.undo();
            TextEditorController.update(getEditorActivity());
        }
    }
}
