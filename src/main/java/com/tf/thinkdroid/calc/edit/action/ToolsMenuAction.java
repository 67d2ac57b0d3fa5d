/*
 * Binds the tools menu action id to the activity and inherits all behaviour from EditAction.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

import java.beans.PropertyChangeListener;

/**
 * Tools menu.
 */
public class ToolsMenuAction extends EditAction {
    public ToolsMenuAction(CalcEditorActivity activity, int actionId, PropertyChangeListener listener) {
        super(activity, actionId);
    }
}
