package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class AlignMiddleAction extends ShowAction {

    public AlignMiddleAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
