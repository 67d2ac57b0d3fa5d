package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class FormatShapeFillColorAction extends ShowAction {

    public FormatShapeFillColorAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
