package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Chart data label.
 */
public class ChartDataLabelAction extends EditAction {
    public ChartDataLabelAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
