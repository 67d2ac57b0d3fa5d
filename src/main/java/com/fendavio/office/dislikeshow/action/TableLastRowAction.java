package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class TableLastRowAction extends ShowAction {

    public TableLastRowAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
