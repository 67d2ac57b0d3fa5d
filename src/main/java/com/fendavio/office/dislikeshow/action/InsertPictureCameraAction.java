package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class InsertPictureCameraAction extends ShowAction {

    public InsertPictureCameraAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
