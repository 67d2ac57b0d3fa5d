package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Flip vertical.
 */
public class FlipVerticalAction extends EditAction {
    public FlipVerticalAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
