package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Chart gridlines.
 */
public class ChartGridlinesAction extends EditAction {
    public ChartGridlinesAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
