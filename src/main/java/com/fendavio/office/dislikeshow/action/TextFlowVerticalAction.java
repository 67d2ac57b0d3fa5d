package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class TextFlowVerticalAction extends ShowAction {

    public TextFlowVerticalAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
