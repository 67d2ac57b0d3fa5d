package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class ChartStyleAction extends ShowAction {

    public ChartStyleAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
