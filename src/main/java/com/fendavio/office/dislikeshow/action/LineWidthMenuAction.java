package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class LineWidthMenuAction extends ShowAction {

    public LineWidthMenuAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
