package com.fendavio.office.dislikeshow.text.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.dislikeshow.action.ShowAction;

public class TextSelectWordAction extends ShowAction {

    public TextSelectWordAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
