package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.tf.thinkdroid.common.app.ActionExtras;

/**
 * Ends multi-selection: a tap selects one shape again.
 */
public class FormatEndMultiSelectionByContextAction extends ShapeAction {

    public FormatEndMultiSelectionByContextAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(ActionExtras extras) {
        holder().multiSelection = false;
    }
}
