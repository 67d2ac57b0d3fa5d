package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class FontColorAction extends ShowAction {

    public FontColorAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
