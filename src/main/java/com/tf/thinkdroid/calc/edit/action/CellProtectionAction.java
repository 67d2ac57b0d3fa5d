package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

import java.beans.PropertyChangeListener;

/**
 * Cell protection.
 */
public class CellProtectionAction extends EditAction {
    public CellProtectionAction(CalcEditorActivity activity, int actionId, int kind, PropertyChangeListener listener) {
        super(activity, actionId);
    }
}
