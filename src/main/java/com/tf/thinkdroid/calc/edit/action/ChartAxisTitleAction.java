package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Chart axis title.
 */
public class ChartAxisTitleAction extends EditAction {
    public ChartAxisTitleAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
