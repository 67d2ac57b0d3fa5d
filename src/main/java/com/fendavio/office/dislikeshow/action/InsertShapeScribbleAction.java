package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class InsertShapeScribbleAction extends ShowAction {

    public InsertShapeScribbleAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
