package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class FormatEndMultiSelectionByContextAction extends ShowAction {

    public FormatEndMultiSelectionByContextAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
