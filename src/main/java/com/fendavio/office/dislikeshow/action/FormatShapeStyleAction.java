/*
 * Applies a picked shape style: every selected simple shape gets that style's fill colour and a
 * line of its colour at width 1.5.
 */
package com.fendavio.office.dislikeshow.action;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowEditorActivity;

import org.apache.poi.sl.usermodel.SimpleShape;

import java.awt.Color;

/**
 * Gives the selected shapes the fill and line of the style picked from the list.
 */
public class FormatShapeStyleAction extends ShapeAction {
    /** Fill and line colours of each style. */
    private static final int[][] STYLES = {{0x4472c4, 0x2f528f}, {0xed7d31, 0xae5a21}, {0xa5a5a5, 0x787878},
        {0xffc000, 0xbc8c00}, {0x5b9bd5, 0x41719c}, {0x70ad47, 0x507e32}, {0xffffff, 0x4472c4}};

    public FormatShapeStyleAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        choose(R.string.show_label_shape_style, getActivity().getResources().getStringArray(R.array.show_shape_style_entries), which -> {
            for (SimpleShape<?, ?> shape : simple()) {
                // Column 0 of the picked row is the fill colour.
                shape.setFillColor(new Color(STYLES[which][0]));
                // Column 1 of the same row is the line colour, and the width is fixed at 1.5 for
                // every style.
                shape.setStrokeStyle(new Color(STYLES[which][1]), 1.5);
            }
            changed();
        });
    }
}
