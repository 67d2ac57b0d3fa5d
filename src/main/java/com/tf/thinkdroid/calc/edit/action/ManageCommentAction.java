package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Manage comment.
 */
public class ManageCommentAction extends EditAction {
    public ManageCommentAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
