/*
 * Lets the user pick an autoshape type, then creates a shape of that type on the slide with preset
 * fill and line colours and selects it.
 */
package com.fendavio.office.dislikeshow.action;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowEditorActivity;

import org.apache.poi.sl.usermodel.AutoShape;
import org.apache.poi.sl.usermodel.ShapeType;

import java.awt.Color;


/**
 * Puts the autoshape picked from the list in the middle of the slide.
 */
public class InsertAutoshapeAction extends ShapeAction {
    /**
     * Indexed by the picked entry, so show_autoshape_entries must list at most eight names, in
     * this same order.
     */
    private static final ShapeType[] TYPES = {ShapeType.RECT, ShapeType.ROUND_RECT, ShapeType.ELLIPSE,
        ShapeType.TRIANGLE, ShapeType.RIGHT_ARROW, ShapeType.STAR_5, ShapeType.HEART, ShapeType.LINE};

    public InsertAutoshapeAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        choose(R.string.show_label_insert_shape, getActivity().getResources().getStringArray(R.array.show_autoshape_entries), which -> {
            // The shape is created only inside the callback, so closing the list without a pick
            // adds nothing.
            AutoShape<?, ?> shape = slide().getSheet().createAutoShape();
            shape.setShapeType(TYPES[which]);
            // The shape takes whatever rectangle placeFor returns for the current slide.
            shape.setAnchor(placeFor(slide()));
            // These fill and line colours are the same ones used by the first row of
            // FormatShapeStyleAction.STYLES.
            shape.setFillColor(new Color(0x4472c4));
            setLineColor(shape, new Color(0x2f528f));
            // Goes last, so the shape is complete when it is inserted.
            inserted(shape);
        });
    }
}
