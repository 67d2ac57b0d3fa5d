package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class TableBandColAction extends ShowAction {

    public TableBandColAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
