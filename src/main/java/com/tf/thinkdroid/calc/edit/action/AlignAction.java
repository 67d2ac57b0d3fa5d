package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

import java.beans.PropertyChangeListener;

/**
 * Align.
 */
public class AlignAction extends EditAction {
    public AlignAction(CalcEditorActivity activity, int actionId, int kind, PropertyChangeListener listener) {
        super(activity, actionId);
    }
}
