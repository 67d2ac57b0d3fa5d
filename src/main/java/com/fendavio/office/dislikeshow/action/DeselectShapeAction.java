/*
 * Turns multi-selection off and then passes an empty list to changed, which leaves no shape
 * selected.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

import java.util.ArrayList;

/**
 * Clears the selection and ends multi-selection.
 */
public class DeselectShapeAction extends ShapeAction {

    public DeselectShapeAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        holder().multiSelection = false;
        changed(new ArrayList<>());
    }
}
