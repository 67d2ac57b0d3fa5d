package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class TableInsertRowBelowAction extends ShowAction {

    public TableInsertRowBelowAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
