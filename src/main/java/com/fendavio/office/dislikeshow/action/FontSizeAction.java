package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class FontSizeAction extends ShowAction {

    public FontSizeAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
