package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class FontNumberingAction extends ShowAction {

    public FontNumberingAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
