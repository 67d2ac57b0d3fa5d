/*
 * Distributes the selected shapes from top to bottom by calling
 * DistributeHorizontallyAction.distribute with across false, so both directions use one algorithm.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

/**
 * Spreads the selected shapes so the gaps between them are equal, top to bottom.
 */
public class DistributeVerticallyAction extends ShapeAction {

    public DistributeVerticallyAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        DistributeHorizontallyAction.distribute(this, false);
    }
}
