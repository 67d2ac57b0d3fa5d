package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class FontBiggerAction extends ShowAction {

    public FontBiggerAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
