package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class BringBackwardAction extends ShowAction {

    public BringBackwardAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
