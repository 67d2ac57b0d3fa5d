package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class FontBoldAction extends ShowAction {

    public FontBoldAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
