package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class TableBandRowAction extends ShowAction {

    public TableBandRowAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
