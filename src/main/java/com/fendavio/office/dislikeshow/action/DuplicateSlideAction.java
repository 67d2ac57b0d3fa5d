package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class DuplicateSlideAction extends ShowAction {

    public DuplicateSlideAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
