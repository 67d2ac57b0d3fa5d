package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class AlignBottomAction extends ShowAction {

    public AlignBottomAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
