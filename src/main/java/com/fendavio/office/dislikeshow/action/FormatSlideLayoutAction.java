package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class FormatSlideLayoutAction extends ShowAction {

    public FormatSlideLayoutAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
