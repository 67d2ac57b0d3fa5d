package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class FormatShapeImageStyleAction extends ShowAction {

    public FormatShapeImageStyleAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
