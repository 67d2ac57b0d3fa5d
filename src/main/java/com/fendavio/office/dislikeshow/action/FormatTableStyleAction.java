package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class FormatTableStyleAction extends ShowAction {

    public FormatTableStyleAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
