/*
 * Menu action that does nothing itself: action is the inherited one from EditAction; the listener
 * argument is not used.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

import java.beans.PropertyChangeListener;

/**
 * Format shape menu.
 */
public class FormatShapeMenuAction extends EditAction {
    public FormatShapeMenuAction(CalcEditorActivity activity, int actionId, PropertyChangeListener listener) {
        super(activity, actionId);
    }
}
