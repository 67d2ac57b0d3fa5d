/*
 * Looks up the direct-drawing insert action registered under its menu id and calls its exit.
 * Ending direct drawing is left to that action, which holds the drawing state.
 */
package com.fendavio.office.dislikeshow.action;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowEditorActivity;

/**
 * Ends direct drawing.
 */
public class DirectDrawExitAction extends ShapeAction {

    public DirectDrawExitAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        ((InsertShapeDirectDrawAction) getActivity().getAction(R.id.show_action_insert_shape_with_direct_drawing)).exit();
    }
}
