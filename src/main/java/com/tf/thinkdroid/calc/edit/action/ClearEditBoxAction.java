package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.t;

/**
 * Empties the input, in the formula bar and in the cell.
 */
public class ClearEditBoxAction extends EditAction {

    public ClearEditBoxAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(t extras) {
        getActivity().getFormulaEditText().setText("");
        getActivity().getCellEditText().setText("");
    }
}
