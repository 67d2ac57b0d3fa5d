package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class DirectDrawExitAction extends ShowAction {

    public DirectDrawExitAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
