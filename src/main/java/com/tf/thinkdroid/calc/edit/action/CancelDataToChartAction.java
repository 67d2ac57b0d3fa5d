package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Cancel data to chart.
 */
public class CancelDataToChartAction extends EditAction {
    public CancelDataToChartAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
