package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class InsertChartAction extends ShowAction {

    public InsertChartAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
