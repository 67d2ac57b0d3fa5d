package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class TextAlignJustifyAction extends ShowAction {

    public TextAlignJustifyAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
