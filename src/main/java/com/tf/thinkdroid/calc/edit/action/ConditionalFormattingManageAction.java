package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Conditional formatting manage.
 */
public class ConditionalFormattingManageAction extends EditAction {
    public ConditionalFormattingManageAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
