package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class DeleteHyperlinkAction extends ShowAction {

    public DeleteHyperlinkAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
