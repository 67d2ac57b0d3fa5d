/*
 * Empties both the formula bar text and the in-cell edit text so the two inputs agree; nothing is
 * written to the sheet here.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Empties the input, in the formula bar and in the cell.
 */
public class ClearEditBoxAction extends EditAction {

    /**
     * Only passes the activity and id on to EditAction.
     */
    public ClearEditBoxAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        getActivity().getFormulaEditText().setText("");
        getActivity().getCellEditText().setText("");
    }
}
