package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Conditional formatting format done.
 */
public class ConditionalFormattingFormatDoneAction extends EditAction {
    public ConditionalFormattingFormatDoneAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
