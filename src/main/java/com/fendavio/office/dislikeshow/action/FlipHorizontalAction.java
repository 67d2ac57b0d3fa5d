package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class FlipHorizontalAction extends ShowAction {

    public FlipHorizontalAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
