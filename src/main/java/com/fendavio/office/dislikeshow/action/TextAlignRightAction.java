package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class TextAlignRightAction extends ShowAction {

    public TextAlignRightAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
