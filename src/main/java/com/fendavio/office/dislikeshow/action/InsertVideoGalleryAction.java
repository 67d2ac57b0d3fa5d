package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class InsertVideoGalleryAction extends ShowAction {

    public InsertVideoGalleryAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
