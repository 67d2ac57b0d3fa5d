package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class PictureCropAction extends ShowAction {

    public PictureCropAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
