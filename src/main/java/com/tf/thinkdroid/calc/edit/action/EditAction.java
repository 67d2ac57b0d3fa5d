/*
 * Base for the editor's actions; it narrows getActivity to CalcEditorActivity so subclasses reach
 * editor methods without casting.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.action.CalcAction;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Base of the editor's actions. One that does not override action does nothing.
 */
public abstract class EditAction extends CalcAction {

    protected EditAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    /**
     * The cast relies on the activity given to the constructor, which is always a
     * CalcEditorActivity.
     */
    @Override
    public CalcEditorActivity getActivity() {
        return (CalcEditorActivity) super.getActivity();
    }
}
