package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class FormatShapeLineEndAction extends ShowAction {

    public FormatShapeLineEndAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
