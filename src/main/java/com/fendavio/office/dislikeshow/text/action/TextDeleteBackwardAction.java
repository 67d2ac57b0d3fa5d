package com.fendavio.office.dislikeshow.text.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.dislikeshow.action.ShowAction;

public class TextDeleteBackwardAction extends ShowAction {

    public TextDeleteBackwardAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
