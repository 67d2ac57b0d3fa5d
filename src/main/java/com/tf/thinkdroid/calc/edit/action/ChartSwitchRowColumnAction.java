package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Chart switch row column.
 */
public class ChartSwitchRowColumnAction extends EditAction {
    public ChartSwitchRowColumnAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
