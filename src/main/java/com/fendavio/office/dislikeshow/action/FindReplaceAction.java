/*
 * Runs the editor's find; it inherits everything from FindAction and adds only a constructor that
 * passes the activity and action id on.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

/**
 * The editor's find and replace: find as FindAction does; it does not replace.
 */
public class FindReplaceAction extends FindAction {

    public FindReplaceAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
