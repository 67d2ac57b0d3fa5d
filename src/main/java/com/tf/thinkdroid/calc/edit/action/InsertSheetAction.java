/*
 * Asks the workbook to insert a new sheet at the active sheet's index.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Inserts a new empty sheet before the active one.
 */
public class InsertSheetAction extends EditAction {
    public InsertSheetAction(CalcEditorActivity activity, int actionId, int labelId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        getActivity().getDocument().insertSheet(getActivity().getDocument().getActiveSheetIndex());
    }
}
