package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class FormatShapeLineDashAction extends ShowAction {

    public FormatShapeLineDashAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
