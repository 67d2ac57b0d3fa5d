package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class InsertVideoCameraAction extends ShowAction {

    public InsertVideoCameraAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
