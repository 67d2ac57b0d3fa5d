package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class LineWidthThickerAction extends ShowAction {

    public LineWidthThickerAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
