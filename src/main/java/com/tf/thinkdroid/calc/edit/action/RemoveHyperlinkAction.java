package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Remove hyperlink.
 */
public class RemoveHyperlinkAction extends EditAction {
    public RemoveHyperlinkAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
