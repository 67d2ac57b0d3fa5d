package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class SlideshowLaserToolbarAction extends ShowAction {

    public SlideshowLaserToolbarAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
