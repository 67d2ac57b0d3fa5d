package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class FontUnderlineAction extends ShowAction {

    public FontUnderlineAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
