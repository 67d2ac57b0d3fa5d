package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Chart type.
 */
public class ChartTypeAction extends EditAction {
    public ChartTypeAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
