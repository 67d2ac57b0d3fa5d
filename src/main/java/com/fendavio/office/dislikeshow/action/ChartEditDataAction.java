package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class ChartEditDataAction extends ShowAction {

    public ChartEditDataAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
