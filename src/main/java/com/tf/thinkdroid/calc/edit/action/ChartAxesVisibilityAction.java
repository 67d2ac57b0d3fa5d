package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Chart axes visibility.
 */
public class ChartAxesVisibilityAction extends EditAction {
    public ChartAxesVisibilityAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
