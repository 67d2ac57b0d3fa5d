package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Apply data to chart.
 */
public class ApplyDataToChartAction extends EditAction {
    public ApplyDataToChartAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
