package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class TableMergeCellsAction extends ShowAction {

    public TableMergeCellsAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
