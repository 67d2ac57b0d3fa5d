package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class CutSlideAction extends ShowAction {

    public CutSlideAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
