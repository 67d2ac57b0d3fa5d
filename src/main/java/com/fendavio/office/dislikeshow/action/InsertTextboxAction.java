package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class InsertTextboxAction extends ShowAction {

    public InsertTextboxAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
