package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class InsertSlideAction extends ShowAction {

    public InsertSlideAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
