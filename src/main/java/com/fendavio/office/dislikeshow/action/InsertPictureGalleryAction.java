package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class InsertPictureGalleryAction extends ShowAction {

    public InsertPictureGalleryAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
