package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class AlignLeftAction extends ShowAction {

    public AlignLeftAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
