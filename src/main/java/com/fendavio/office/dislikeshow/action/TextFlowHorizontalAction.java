package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class TextFlowHorizontalAction extends ShowAction {

    public TextFlowHorizontalAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
