package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class TableDeleteColumnAction extends ShowAction {

    public TableDeleteColumnAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
