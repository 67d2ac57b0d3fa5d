package com.fendavio.office.dislikeshow.text.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.dislikeshow.action.ShowAction;

public class TextPasteAction extends ShowAction {

    public TextPasteAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
