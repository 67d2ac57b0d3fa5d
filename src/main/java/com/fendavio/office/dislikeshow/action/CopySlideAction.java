package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class CopySlideAction extends ShowAction {

    public CopySlideAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
