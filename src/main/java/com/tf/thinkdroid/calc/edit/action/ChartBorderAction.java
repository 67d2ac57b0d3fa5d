package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Chart border.
 */
public class ChartBorderAction extends EditAction {
    public ChartBorderAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
