package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Insert hyperlink.
 */
public class InsertHyperlinkAction extends EditAction {
    public InsertHyperlinkAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
