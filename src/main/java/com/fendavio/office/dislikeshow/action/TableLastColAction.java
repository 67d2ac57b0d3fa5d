package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class TableLastColAction extends ShowAction {

    public TableLastColAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
