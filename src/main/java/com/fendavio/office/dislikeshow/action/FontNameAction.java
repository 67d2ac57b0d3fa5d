package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class FontNameAction extends ShowAction {

    public FontNameAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
