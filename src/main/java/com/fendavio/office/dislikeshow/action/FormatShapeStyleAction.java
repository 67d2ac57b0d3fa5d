package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class FormatShapeStyleAction extends ShowAction {

    public FormatShapeStyleAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
