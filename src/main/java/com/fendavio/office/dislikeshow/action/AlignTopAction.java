package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class AlignTopAction extends ShowAction {

    public AlignTopAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
