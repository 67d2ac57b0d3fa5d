package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class VerticalAlignBottomAction extends ShowAction {

    public VerticalAlignBottomAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
