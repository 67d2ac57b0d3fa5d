package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class InsertHyperlinkAction extends ShowAction {

    public InsertHyperlinkAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
