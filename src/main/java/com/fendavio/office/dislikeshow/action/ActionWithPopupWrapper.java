/*
 * Wrapper action: before running the inner action with the same extras, it dismisses the editor's
 * popup menu and popup panel, both taken from the editor activity.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.tf.thinkdroid.common.app.Extras;
import com.tf.thinkdroid.common.app.TFAction;

/**
 * Runs an action after closing the editor'TFAction popups, so the action's own screens are not covered.
 */
public class ActionWithPopupWrapper extends ShowAction {
    private final TFAction action;

    public ActionWithPopupWrapper(ShowEditorActivity activity, int actionId, TFAction action) {
        super(activity, actionId);
        this.action = action;
    }

    /**
     * Exposes the inner action so callers can tell what is wrapped.
     */
    public TFAction getWrappedAction() {
        return action;
    }

    @Override
    public void action(Extras extras) {
        // Both popups are always dismissed before the wrapped action runs.
        getEditorActivity().getSpopupMenu().dismiss();
        getEditorActivity().getSpopupPanel().dismiss();
        action.action(extras);
    }
}
