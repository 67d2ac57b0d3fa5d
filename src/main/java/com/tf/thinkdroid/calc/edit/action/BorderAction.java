package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

import java.beans.PropertyChangeListener;

/**
 * Border.
 */
public class BorderAction extends EditAction {
    public BorderAction(CalcEditorActivity activity, int kind, PropertyChangeListener listener) {
        super(activity, 0);
    }
}
