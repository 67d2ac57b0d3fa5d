package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class TableSplitCellsAction extends ShowAction {

    public TableSplitCellsAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
