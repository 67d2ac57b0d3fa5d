package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class UngroupShapeAction extends ShowAction {

    public UngroupShapeAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
