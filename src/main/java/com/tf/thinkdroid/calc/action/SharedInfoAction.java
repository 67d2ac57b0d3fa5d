package com.tf.thinkdroid.calc.action;

import com.tf.thinkdroid.calc.CalcViewerActivity;

/**
 * Shows what is shared of the workbook; kind picks the part.
 */
public class SharedInfoAction extends CalcAction {

    public SharedInfoAction(CalcViewerActivity activity, int actionId, int kind) {
        super(activity, actionId);
    }
}
