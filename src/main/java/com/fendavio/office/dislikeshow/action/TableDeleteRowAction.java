package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class TableDeleteRowAction extends ShowAction {

    public TableDeleteRowAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
