package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class RotateLeft90Action extends ShowAction {

    public RotateLeft90Action(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
