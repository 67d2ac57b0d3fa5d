package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class TableInsertColumnRightAction extends ShowAction {

    public TableInsertColumnRightAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
