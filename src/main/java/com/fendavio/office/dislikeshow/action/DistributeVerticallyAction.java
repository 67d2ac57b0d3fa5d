package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class DistributeVerticallyAction extends ShowAction {

    public DistributeVerticallyAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
