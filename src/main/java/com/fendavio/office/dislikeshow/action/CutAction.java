package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class CutAction extends ShowAction {

    public CutAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
