package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class InsertTableAction extends ShowAction {

    public InsertTableAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
