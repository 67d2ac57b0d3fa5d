package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class FontItalicAction extends ShowAction {

    public FontItalicAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
