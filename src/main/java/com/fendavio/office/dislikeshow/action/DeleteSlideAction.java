package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class DeleteSlideAction extends ShowAction {

    public DeleteSlideAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
