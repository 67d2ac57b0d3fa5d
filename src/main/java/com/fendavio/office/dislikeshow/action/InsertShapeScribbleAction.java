/*
 * Hands a scribble request, with the same extras, to the direct drawing action, so scribbling
 * behaves exactly as direct drawing.
 */
package com.fendavio.office.dislikeshow.action;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowEditorActivity;

/**
 * A scribble: there is no scribble pad screen, so the stroke is drawn on the slide as in direct drawing.
 */
public class InsertShapeScribbleAction extends ShapeAction {

    public InsertShapeScribbleAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        getActivity().getAction(R.id.show_action_insert_shape_with_direct_drawing).action(extras);
    }
}
