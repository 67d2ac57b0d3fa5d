package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class AlignRightAction extends ShowAction {

    public AlignRightAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
