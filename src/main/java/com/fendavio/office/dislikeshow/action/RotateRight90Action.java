package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class RotateRight90Action extends ShowAction {

    public RotateRight90Action(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
