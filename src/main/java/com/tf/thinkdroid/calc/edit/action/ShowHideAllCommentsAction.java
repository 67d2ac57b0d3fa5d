package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Show hide all comments.
 */
public class ShowHideAllCommentsAction extends EditAction {
    public ShowHideAllCommentsAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
