package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class FormatShapeLineWidthAction extends ShowAction {

    public FormatShapeLineWidthAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
