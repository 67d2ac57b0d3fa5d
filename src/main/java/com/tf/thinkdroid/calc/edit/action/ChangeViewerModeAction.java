/*
 * Switches the activity from viewer mode to edit mode: exitEditMode runs first, then
 * toggleEditMode with true.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

import java.beans.PropertyChangeListener;

/**
 * Leaves the viewer mode for edit mode.
 */
public class ChangeViewerModeAction extends EditAction {

    /**
     * The listener argument is not kept; only the activity and the id go to EditAction.
     */
    public ChangeViewerModeAction(CalcEditorActivity activity, int actionId, PropertyChangeListener listener) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        getActivity().exitEditMode();
        getActivity().toggleEditMode(true);
    }
}
