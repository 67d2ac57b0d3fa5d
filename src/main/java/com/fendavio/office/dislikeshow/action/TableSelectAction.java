package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class TableSelectAction extends ShowAction {

    public TableSelectAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
