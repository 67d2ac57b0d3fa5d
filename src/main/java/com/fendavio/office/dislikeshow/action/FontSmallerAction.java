package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class FontSmallerAction extends ShowAction {

    public FontSmallerAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
