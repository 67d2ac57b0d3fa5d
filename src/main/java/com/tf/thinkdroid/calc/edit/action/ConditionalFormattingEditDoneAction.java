package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Conditional formatting edit done.
 */
public class ConditionalFormattingEditDoneAction extends EditAction {
    public ConditionalFormattingEditDoneAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
