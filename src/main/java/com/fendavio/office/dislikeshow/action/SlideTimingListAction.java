/*
 * Declares only a constructor; all behaviour comes from ShowAction, given a ShowEditorActivity and
 * an action id.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class SlideTimingListAction extends ShowAction {

    public SlideTimingListAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
