package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class InsertPictureVideoGalleryAction extends ShowAction {

    public InsertPictureVideoGalleryAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
