package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class DistributeHorizontallyAction extends ShowAction {

    public DistributeHorizontallyAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
