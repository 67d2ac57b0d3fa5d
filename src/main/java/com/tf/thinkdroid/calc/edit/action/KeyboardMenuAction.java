/*
 * Binds an action id to EditAction without adding any behavior of its own.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

import java.beans.PropertyChangeListener;

/**
 * Keyboard menu.
 */
public class KeyboardMenuAction extends EditAction {
    public KeyboardMenuAction(CalcEditorActivity activity, int actionId, PropertyChangeListener listener) {
        super(activity, actionId);
    }
}
