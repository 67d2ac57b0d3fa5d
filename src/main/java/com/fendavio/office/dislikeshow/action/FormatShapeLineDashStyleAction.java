package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class FormatShapeLineDashStyleAction extends ShowAction {

    public FormatShapeLineDashStyleAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
