package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Copy action.
 */
public class CopyAction2 extends EditAction {
    public CopyAction2(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
