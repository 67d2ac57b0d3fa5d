/*
 * Sets the line dash of every selected simple shape to the dash that matches this action's own id.
 */
package com.fendavio.office.dislikeshow.action;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowEditorActivity;

import org.apache.poi.sl.usermodel.SimpleShape;
import org.apache.poi.sl.usermodel.StrokeStyle.LineDash;

/**
 * Gives the selected shapes' lines the dash of the action's id.
 */
public class FormatShapeLineDashStyleAction extends ShapeAction {
    /**
     * Kept in the same order as DASHES, because the position of an id in this array picks its
     * dash; FormatShapeLineDashAction also reads this array to build its list.
     */
    static final int[] IDS = {R.id.show_action_format_shape_line_dash_solid, R.id.show_action_format_shape_line_dash_round_dot,
        R.id.show_action_format_shape_line_dash_square_dot, R.id.show_action_format_shape_line_dash_dash,
        R.id.show_action_format_shape_line_dash_dash_dot, R.id.show_action_format_shape_line_dash_long_dash,
        R.id.show_action_format_shape_line_dash_long_dash_dot, R.id.show_action_format_shape_line_dash_long_dash_dot_dot};
    /**
     * Parallel to IDS, so both arrays must keep the same length and order.
     */
    private static final LineDash[] DASHES = {LineDash.SOLID, LineDash.SYS_DOT, LineDash.SYS_DASH, LineDash.DASH,
        LineDash.DASH_DOT, LineDash.LG_DASH, LineDash.LG_DASH_DOT, LineDash.LG_DASH_DOT_DOT};

    public FormatShapeLineDashStyleAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        int index = 0;
        // A linear search for this action's id; for example, the square-dot id stops at index 2,
        // which gives SYS_DASH.
        while (index < IDS.length && IDS[index] != getActionID()) {
            index++;
        }
        // An id not in IDS runs the dash list action instead, so no dash is set, and the list is
        // shown.
        if (index == IDS.length) {
            getActivity().getAction(R.id.show_action_format_shape_line_dash).action(extras);
            return;
        }
        for (SimpleShape<?, ?> shape : simple()) {
            shape.setStrokeStyle(DASHES[index]);
        }
        // Reported only after a dash has been applied, never on the fallback path above.
        changed();
    }
}
