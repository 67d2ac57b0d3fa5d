package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class SaveAsPdfAction extends ShowAction {

    public SaveAsPdfAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
