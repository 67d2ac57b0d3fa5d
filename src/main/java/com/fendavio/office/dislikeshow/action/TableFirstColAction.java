package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class TableFirstColAction extends ShowAction {

    public TableFirstColAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
