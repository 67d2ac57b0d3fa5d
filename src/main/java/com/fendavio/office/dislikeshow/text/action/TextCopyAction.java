package com.fendavio.office.dislikeshow.text.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.dislikeshow.action.ShowAction;

public class TextCopyAction extends ShowAction {

    public TextCopyAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
