package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Chart style.
 */
public class ChartStyleAction extends EditAction {
    public ChartStyleAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
