package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Chart title.
 */
public class ChartTitleAction extends EditAction {
    public ChartTitleAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
