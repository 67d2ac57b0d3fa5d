package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class GroupShapeAction extends ShowAction {

    public GroupShapeAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
