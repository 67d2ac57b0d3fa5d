package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class CopyAction extends ShowAction {

    public CopyAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
