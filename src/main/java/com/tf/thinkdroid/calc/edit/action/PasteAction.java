package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Paste.
 */
public class PasteAction extends EditAction {
    public PasteAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
