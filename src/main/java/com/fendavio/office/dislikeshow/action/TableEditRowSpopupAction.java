package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class TableEditRowSpopupAction extends ShowAction {

    public TableEditRowSpopupAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
