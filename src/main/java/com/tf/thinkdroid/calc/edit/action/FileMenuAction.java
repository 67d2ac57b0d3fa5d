/*
 * Menu action that does nothing itself: action is the inherited one from EditAction.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

import java.beans.PropertyChangeListener;

/**
 * File menu.
 */
public class FileMenuAction extends EditAction {
    public FileMenuAction(CalcEditorActivity activity, int actionId, PropertyChangeListener listener) {
        super(activity, actionId);
    }
}
