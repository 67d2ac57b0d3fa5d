package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Flip horizontal.
 */
public class FlipHorizontalAction extends EditAction {
    public FlipHorizontalAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
