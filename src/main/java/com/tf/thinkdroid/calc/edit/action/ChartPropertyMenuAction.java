/*
 * A menu entry action with no action override of its own; it passes only the activity and id to
 * EditAction and drops the listener.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

import java.beans.PropertyChangeListener;

/**
 * Chart property menu.
 */
public class ChartPropertyMenuAction extends EditAction {
    public ChartPropertyMenuAction(CalcEditorActivity activity, int actionId, PropertyChangeListener listener) {
        super(activity, actionId);
    }
}
