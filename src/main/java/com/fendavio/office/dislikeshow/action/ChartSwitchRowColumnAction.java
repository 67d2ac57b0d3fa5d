package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class ChartSwitchRowColumnAction extends ShowAction {

    public ChartSwitchRowColumnAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
