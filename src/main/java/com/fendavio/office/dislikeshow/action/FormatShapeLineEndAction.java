/*
 * Shows the list of line ends, and the picked entry runs the line end action whose id sits at the
 * same position.
 */
package com.fendavio.office.dislikeshow.action;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowEditorActivity;

/**
 * The line end list; an end picked runs its line end action.
 */
public class FormatShapeLineEndAction extends ShapeAction {

    public FormatShapeLineEndAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        // The entries of show_line_end_entries must be in the same order as
        // LineEndStyleAction.IDS, since a pick is mapped to an action id by position.
        chooseAction(R.string.show_label_line_end, R.array.show_line_end_entries, LineEndStyleAction.IDS);
    }
}
