package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.tf.thinkdroid.common.app.ActionExtras;

/**
 * Starts multi-selection: taps add shapes to the selection or take them out.
 */
public class FormatMultiSelectionByContextAction extends ShapeAction {

    public FormatMultiSelectionByContextAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(ActionExtras extras) {
        holder().multiSelection = true;
    }
}
