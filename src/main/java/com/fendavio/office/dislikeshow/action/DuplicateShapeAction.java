package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class DuplicateShapeAction extends ShowAction {

    public DuplicateShapeAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
