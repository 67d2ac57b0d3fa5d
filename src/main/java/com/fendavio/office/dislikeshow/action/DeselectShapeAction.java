package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class DeselectShapeAction extends ShowAction {

    public DeselectShapeAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
