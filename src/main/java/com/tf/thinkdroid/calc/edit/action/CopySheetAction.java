package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.t;

/**
 * Copies the active sheet next to it.
 */
public class CopySheetAction extends EditAction {
    public CopySheetAction(CalcEditorActivity activity, int actionId, int labelId) {
        super(activity, actionId);
    }

    @Override
    public void action(t extras) {
        getActivity().getDocument().copySheet(getActivity().getDocument().getActiveSheetIndex());
    }
}
