/*
 * Passes the request straight to the activity controller's performSoftEnter; no extras are read.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * A line break in the cell's input.
 */
public class SoftEnterAction extends EditAction {

    public SoftEnterAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        getActivity().getController().performSoftEnter();
    }
}
