package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Chart legend.
 */
public class ChartLegendAction extends EditAction {
    public ChartLegendAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
