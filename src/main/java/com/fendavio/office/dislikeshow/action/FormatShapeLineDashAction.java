/*
 * Shows the list of line dashes, and the picked entry runs the dash action whose id sits at the
 * same position.
 */
package com.fendavio.office.dislikeshow.action;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowEditorActivity;

/**
 * The dash list; a dash picked runs its dash action.
 */
public class FormatShapeLineDashAction extends ShapeAction {

    public FormatShapeLineDashAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        // The entries of show_dash_entries must be in the same order as
        // FormatShapeLineDashStyleAction.IDS, since a pick is mapped to an action id by position.
        chooseAction(R.string.show_label_line_dash, R.array.show_dash_entries, FormatShapeLineDashStyleAction.IDS);
    }
}
