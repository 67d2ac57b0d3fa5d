package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class SaveAction extends ShowAction {

    public SaveAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
