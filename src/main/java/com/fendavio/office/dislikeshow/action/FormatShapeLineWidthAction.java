/*
 * Shows a fixed list of line widths and passes the number in the picked label to the width helper
 * of LineWidthThickerAction.
 */
package com.fendavio.office.dislikeshow.action;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowEditorActivity;

/**
 * Gives the selected shapes' lines the width picked from the list.
 */
public class FormatShapeLineWidthAction extends ShapeAction {
    /**
     * These labels are the only source of the width: each must be a number, a space and a unit.
     */
    private static final String[] WIDTHS = {"0.75 pt", "1.5 pt", "2.25 pt", "3 pt", "4.5 pt", "6 pt"};

    public FormatShapeLineWidthAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        // "2.25 pt" splits on the space into "2.25", which parses to 2.25 and is passed to
        // setWidth together with this action.
        choose(R.string.show_label_line_width, WIDTHS, which -> LineWidthThickerAction.setWidth(this, Double.parseDouble(WIDTHS[which].split(" ")[0])));
    }
}
