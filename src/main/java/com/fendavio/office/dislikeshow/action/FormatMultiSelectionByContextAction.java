/*
 * Switches the shape holder into multi-selection by setting its flag.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

/**
 * Starts multi-selection: taps add shapes to the selection or take them out.
 */
public class FormatMultiSelectionByContextAction extends ShapeAction {

    public FormatMultiSelectionByContextAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        // Only the holder's flag is set; the current selection is left as it is, and changed() is
        // not called.
        holder().multiSelection = true;
    }
}
