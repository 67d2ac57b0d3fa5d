package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class FormatSlideBackgroundAction extends ShowAction {

    public FormatSlideBackgroundAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
