package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class TableInsertRowUpAction extends ShowAction {

    public TableInsertRowUpAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
