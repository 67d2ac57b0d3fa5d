package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class EditTextAction extends ShowAction {

    public EditTextAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
