package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class FontSuperscriptAction extends ShowAction {

    public FontSuperscriptAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
