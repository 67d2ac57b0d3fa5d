package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class FormatShapeLineColorAction extends ShowAction {

    public FormatShapeLineColorAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
