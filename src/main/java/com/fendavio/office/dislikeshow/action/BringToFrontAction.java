package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class BringToFrontAction extends ShowAction {

    public BringToFrontAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
