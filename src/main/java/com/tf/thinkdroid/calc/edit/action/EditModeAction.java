/*
 * Switches the activity from editing to its viewer mode.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Leaves edit mode for the viewer mode.
 */
public class EditModeAction extends EditAction {

    public EditModeAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        getActivity().enterViewerMode();
    }
}
