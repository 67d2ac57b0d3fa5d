package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class AlignCenterAction extends ShowAction {

    public AlignCenterAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
