package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Chart edit data.
 */
public class ChartEditDataAction extends EditAction {
    public ChartEditDataAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
