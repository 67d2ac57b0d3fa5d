package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Copy format.
 */
public class CopyFormatAction extends EditAction {
    public CopyFormatAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
