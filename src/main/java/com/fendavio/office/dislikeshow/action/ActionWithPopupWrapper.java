package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.tf.thinkdroid.common.app.t;
import com.tf.thinkdroid.common.app.s;

/**
 * Runs an action after closing the editor's popups, so the action's own screens are not covered.
 */
public class ActionWithPopupWrapper extends ShowAction {
    private final s action;

    public ActionWithPopupWrapper(ShowEditorActivity activity, int actionId, s action) {
        super(activity, actionId);
        this.action = action;
    }

    public s getWrappedAction() {
        return action;
    }

    @Override
    public void action(t extras) {
        getEditorActivity().getSpopupMenu().dismiss();
        getEditorActivity().getSpopupPanel().dismiss();
        action.action(extras);
    }
}
