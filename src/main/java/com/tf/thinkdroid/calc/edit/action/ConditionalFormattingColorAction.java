package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Conditional formatting color.
 */
public class ConditionalFormattingColorAction extends EditAction {
    public ConditionalFormattingColorAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
