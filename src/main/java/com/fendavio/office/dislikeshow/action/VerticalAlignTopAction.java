package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class VerticalAlignTopAction extends ShowAction {

    public VerticalAlignTopAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
