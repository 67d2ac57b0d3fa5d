/*
 * A Runnable that repeats a find which the find/replace action left pending, using that action's
 * own editor activity and presentation.
 */
package com.fendavio.office.dislikeshow;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.action.FindAction;

/**
 * Replays a find that the find/replace action left pending.
 */
final class PendingFindRunner implements Runnable {
    final ShowEditorActivity activity;

    public final void run() {
        // The action registered under the find/replace id is looked up each time this runs.
        com.tf.thinkdroid.common.app.TFAction action = activity.getAction(R.id.show_action_findreplace);
        // Only a FindAction carries pendingFind; with any other action, or no pending
        // find, nothing happens.
        if(action instanceof FindAction) {
            FindAction findAction = (FindAction)action;
            if(findAction.pendingFind != null) {
                // The editor and presentation come from the action rather than from this runner's
                // activity.
                findAction.find(findAction.getEditorActivity(), findAction.getEditorActivity().getPresentation(), findAction.pendingFind);
                return;
            }
        }
    }

    PendingFindRunner(ShowEditorActivity showeditoractivity) {
        activity = showeditoractivity;
    }
}
