/*
 * Switches the shape holder out of multi-selection by clearing its flag.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

/**
 * Ends multi-selection: a tap selects one shape again.
 */
public class FormatEndMultiSelectionByContextAction extends ShapeAction {

    public FormatEndMultiSelectionByContextAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        // Only the holder's flag is set; the current selection is left as it is, and changed() is
        // not called.
        holder().multiSelection = false;
    }
}
