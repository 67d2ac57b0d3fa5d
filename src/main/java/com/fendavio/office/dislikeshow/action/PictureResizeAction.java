package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class PictureResizeAction extends ShowAction {

    public PictureResizeAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
