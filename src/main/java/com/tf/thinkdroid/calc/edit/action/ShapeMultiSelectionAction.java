/*
 * Turns shape multi-selection on or off; the mode is held in the public active field.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Shape multi selection.
 */
public class ShapeMultiSelectionAction extends DrawingAction {
    public ShapeMultiSelectionAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    /** While on, a tap on a shape adds it to the selected ones. */
    public boolean active;

    @Override
    public void action(Extras extras) {
        // Each run flips the mode, so running the action twice leaves the mode as it was.
        active = !active;
    }
}
