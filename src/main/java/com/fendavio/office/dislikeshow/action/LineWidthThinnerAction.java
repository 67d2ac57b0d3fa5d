package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class LineWidthThinnerAction extends ShowAction {

    public LineWidthThinnerAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
