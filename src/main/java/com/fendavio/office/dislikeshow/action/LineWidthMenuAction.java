/*
 * Forwards to the line width action with the same extras, so the menu entry and the width entry
 * show one and the same list.
 */
package com.fendavio.office.dislikeshow.action;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowEditorActivity;

/**
 * The line width list, as the width entry shows it.
 */
public class LineWidthMenuAction extends ShapeAction {

    public LineWidthMenuAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        getActivity().getAction(R.id.show_action_format_shape_line_width).action(extras);
    }
}
