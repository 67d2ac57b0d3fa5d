package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

/**
 * Direct drawing of shapes on the slide; it comes with the insert work and does nothing yet.
 */
public class InsertShapeDirectDrawAction extends ShowAction {

    public InsertShapeDirectDrawAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    /** Shows the drawing of the current slide again. */
    public void refresh() {
    }
}
