package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class ChartTypeAction extends ShowAction {

    public ChartTypeAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
