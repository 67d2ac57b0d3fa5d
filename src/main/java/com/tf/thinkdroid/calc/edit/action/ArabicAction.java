package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Arabic.
 */
public class ArabicAction extends EditAction {
    public ArabicAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
