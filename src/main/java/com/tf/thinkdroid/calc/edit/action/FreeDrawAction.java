package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Free draw.
 */
public class FreeDrawAction extends EditAction implements PropertyChangeListener {

    /** The shape the pen draws into while free draw is on. */
    public Object target;

    public boolean isActive() {
        return target != null;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
    }

    public FreeDrawAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
