package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class RedoAction extends ShowAction {

    public RedoAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
