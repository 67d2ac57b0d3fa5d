package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class BringToBackAction extends ShowAction {

    public BringToBackAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
