package com.tf.thinkdroid.calc.action;

import com.tf.thinkdroid.calc.CalcViewerActivity;

/**
 * Prints the workbook through the platform print service.
 */
public class PrintAction extends CalcAction {

    public PrintAction(CalcViewerActivity activity, int actionId) {
        super(activity, actionId);
    }
}
