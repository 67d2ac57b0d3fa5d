package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

/**
 * The editor's find and replace: find as FindReplaceAction2 does; it does not replace.
 */
public class FindReplaceAction extends FindReplaceAction2 {

    public FindReplaceAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
