package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Create context menu.
 */
public class CreateContextMenuAction extends EditAction {
    public CreateContextMenuAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
