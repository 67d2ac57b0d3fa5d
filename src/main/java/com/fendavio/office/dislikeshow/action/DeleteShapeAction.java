package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class DeleteShapeAction extends ShowAction {

    public DeleteShapeAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
