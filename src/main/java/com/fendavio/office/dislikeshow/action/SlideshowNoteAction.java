package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowActivity;

public class SlideshowNoteAction extends ShowAction {

    public SlideshowNoteAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }
}
