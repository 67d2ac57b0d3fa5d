package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class TextAlignCenterAction extends ShowAction {

    public TextAlignCenterAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
