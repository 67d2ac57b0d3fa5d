package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class TableInsertColumnLeftAction extends ShowAction {

    public TableInsertColumnLeftAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
