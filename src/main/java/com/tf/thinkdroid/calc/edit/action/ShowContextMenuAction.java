package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Show context menu.
 */
public class ShowContextMenuAction extends EditAction {
    public ShowContextMenuAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
