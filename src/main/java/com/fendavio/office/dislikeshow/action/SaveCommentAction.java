package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class SaveCommentAction extends ShowAction {

    public SaveCommentAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
