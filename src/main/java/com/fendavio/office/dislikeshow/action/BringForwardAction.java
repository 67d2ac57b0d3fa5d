package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class BringForwardAction extends ShowAction {

    public BringForwardAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
