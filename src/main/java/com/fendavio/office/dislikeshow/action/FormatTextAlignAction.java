/*
 * Only passes the activity and the action id to ShowAction and adds no behaviour of its own.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class FormatTextAlignAction extends ShowAction {

    public FormatTextAlignAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
