/*
 * Calls arrange(true, 2) when run: true as left and center also pass, and 2 as the last after
 * left's 0 and center's 1.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

import java.beans.PropertyChangeListener;

/**
 * Object align right.
 */
public class ObjectAlignRightAction extends DrawingAction {
    public ObjectAlignRightAction(CalcEditorActivity activity, int actionId, PropertyChangeListener listener) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        arrange(true, 2);
    }
}
