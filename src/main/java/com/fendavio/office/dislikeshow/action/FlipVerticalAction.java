package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class FlipVerticalAction extends ShowAction {

    public FlipVerticalAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
