package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class TableFirstRowAction extends ShowAction {

    public TableFirstRowAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
