package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Comment.
 */
public class CommentAction extends EditAction {
    public CommentAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
