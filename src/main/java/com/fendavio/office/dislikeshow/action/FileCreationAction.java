package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class FileCreationAction extends ShowAction {

    public FileCreationAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
