package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class InsertAutoshapeAction extends ShowAction {

    public InsertAutoshapeAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
