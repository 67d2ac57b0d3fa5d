/*
 * Sets the line start and end decorations of the selected shapes from a fixed table of eleven
 * styles. The action id is looked up in IDS, and the same position picks the head from HEADS and
 * the tail from TAILS. The three arrays must therefore stay the same length and in matching order.
 */
package com.fendavio.office.dislikeshow.action;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowEditorActivity;

import org.apache.poi.hslf.usermodel.HSLFSimpleShape;
import org.apache.poi.sl.usermodel.LineDecoration.DecorationShape;
import org.apache.poi.sl.usermodel.Shape;
import org.apache.poi.xslf.usermodel.XSLFSimpleShape;

/**
 * Gives the selected lines the start and end of the action's id.
 */
public class LineEndStyleAction extends ShapeAction {
    static final int[] IDS = {R.id.show_action_format_shape_line_end_style_01, R.id.show_action_format_shape_line_end_style_02,
        R.id.show_action_format_shape_line_end_style_03, R.id.show_action_format_shape_line_end_style_04,
        R.id.show_action_format_shape_line_end_style_05, R.id.show_action_format_shape_line_end_style_06,
        R.id.show_action_format_shape_line_end_style_07, R.id.show_action_format_shape_line_end_style_08,
        R.id.show_action_format_shape_line_end_style_09, R.id.show_action_format_shape_line_end_style_10,
        R.id.show_action_format_shape_line_end_style_11};
    private static final DecorationShape N = DecorationShape.NONE;
    private static final DecorationShape T = DecorationShape.TRIANGLE;
    private static final DecorationShape A = DecorationShape.ARROW;
    private static final DecorationShape S = DecorationShape.STEALTH;
    private static final DecorationShape D = DecorationShape.DIAMOND;
    private static final DecorationShape O = DecorationShape.OVAL;
    /**
     * For example, style_08 sits at index 7, giving an ARROW head and no tail decoration; style_11
     * at index 10 gives DIAMOND at both ends.
     */
    private static final DecorationShape[] HEADS = {N, N, N, N, N, N, T, A, T, O, D};
    private static final DecorationShape[] TAILS = {N, T, A, S, D, O, N, N, T, O, D};

    public LineEndStyleAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        int index = 0;
        while (index < IDS.length && IDS[index] != getActionID()) {
            index++;
        }
        // An id not found in IDS changes nothing and passes the extras to the line end action
        // instead.
        if (index == IDS.length) {
            getActivity().getAction(R.id.show_action_format_shape_line_end).action(extras);
            return;
        }
        // Only .pptx and .ppt simple shapes take decorations. Other selected shapes are skipped,
        // yet changed is still called.
        for (Shape<?, ?> shape : selected()) {
            if (shape instanceof XSLFSimpleShape) {
                ((XSLFSimpleShape) shape).setLineHeadDecoration(HEADS[index]);
                ((XSLFSimpleShape) shape).setLineTailDecoration(TAILS[index]);
            } else if (shape instanceof HSLFSimpleShape) {
                ((HSLFSimpleShape) shape).setLineHeadDecoration(HEADS[index]);
                ((HSLFSimpleShape) shape).setLineTailDecoration(TAILS[index]);
            }
        }
        changed();
    }
}
