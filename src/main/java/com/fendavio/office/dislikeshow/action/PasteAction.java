package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class PasteAction extends ShowAction {

    public PasteAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
