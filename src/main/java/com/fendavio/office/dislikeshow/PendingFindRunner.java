package com.fendavio.office.dislikeshow;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.action.FindReplaceAction2;

/**
 * Replays a find that the find/replace action left pending.
 */
final class PendingFindRunner implements Runnable {
    final ShowEditorActivity activity;

    public final void run() {
        com.tf.thinkdroid.common.app.TFAction action = activity.getAction(R.id.show_action_findreplace);
        // Only a FindReplaceAction2 carries pendingFind; with any other action, or no pending
        // find, nothing happens.
        if(action instanceof FindReplaceAction2) {
            FindReplaceAction2 findreplaceaction2 = (FindReplaceAction2)action;
            if(findreplaceaction2.pendingFind != null) {
                findreplaceaction2.find(findreplaceaction2.getEditorActivity(), findreplaceaction2.getEditorActivity().getPresentation(), findreplaceaction2.pendingFind);
                return;
            }
        }
    }

    PendingFindRunner(ShowEditorActivity showeditoractivity) {
        activity = showeditoractivity;
    }
}
