package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class FontSubscriptAction extends ShowAction {

    public FontSubscriptAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
