package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class UndoAction extends ShowAction {

    public UndoAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
