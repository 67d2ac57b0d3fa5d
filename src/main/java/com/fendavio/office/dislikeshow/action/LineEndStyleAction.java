package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class LineEndStyleAction extends ShowAction {

    public LineEndStyleAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
