/*
 * Calls arrange(false, 1) when run: false as for top and bottom, and 1 between top's 0 and
 * bottom's 2. Center passes the same 1 with true.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

import java.beans.PropertyChangeListener;

/**
 * Object align middle.
 */
public class ObjectAlignMiddleAction extends DrawingAction {
    public ObjectAlignMiddleAction(CalcEditorActivity activity, int actionId, PropertyChangeListener listener) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        arrange(false, 1);
    }
}
