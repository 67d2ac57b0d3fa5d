package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

import java.beans.PropertyChangeListener;

/**
 * Sort.
 */
public class SortAction extends EditAction {
    public SortAction(CalcEditorActivity activity, int actionId, boolean flag, boolean flag2, PropertyChangeListener listener) {
        super(activity, actionId);
    }
}
