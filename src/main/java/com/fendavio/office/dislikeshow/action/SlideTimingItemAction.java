/*
 * Declares only a constructor; all behaviour comes from ShowAction, given a ShowEditorActivity and
 * an action id.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class SlideTimingItemAction extends ShowAction {

    public SlideTimingItemAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
