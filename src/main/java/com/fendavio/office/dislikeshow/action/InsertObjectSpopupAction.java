package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class InsertObjectSpopupAction extends ShowAction {

    public InsertObjectSpopupAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
