package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class TextAlignLeftAction extends ShowAction {

    public TextAlignLeftAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
