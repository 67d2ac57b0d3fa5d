package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Open hyperlink.
 */
public class OpenHyperlinkAction extends EditAction {
    public OpenHyperlinkAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
