package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class VerticalAlignCenterAction extends ShowAction {

    public VerticalAlignCenterAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
