/*
 * Action that aligns the selection on the horizontal axis at the start. Its static align also
 * serves the other five alignment actions, which differ only in axis and position. align works out
 * the bounds and moves each shape on one axis only, keeping its other coordinate and its size. It
 * then marks the change.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

import org.apache.poi.sl.usermodel.PlaceableShape;

import java.awt.geom.Rectangle2D;
import java.util.List;

/**
 * Lines the selected shapes up on the left of the selection (of the slide for one shape).
 */
public class AlignLeftAction extends ShapeAction {

    public AlignLeftAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        align(this, 0, 0);
    }

    /**
     * Aligns the selected shapes within the selection's bounds, or within the slide for one shape:
     * horizontally (axis 0) or vertically (axis 1) at the start (0), middle (1) or end (2).
     */
    static void align(ShapeAction action, int axis, int where) {
        List<PlaceableShape<?, ?>> shapes = action.placeable();
        Rectangle2D bounds = null;
        for (PlaceableShape<?, ?> shape : shapes) {
            // The bounds become the union of all the selected anchors.
            bounds = bounds == null ? shape.getAnchor() : bounds.createUnion(shape.getAnchor());
        }
        // A single shape is aligned to the whole slide, whose size comes from the document.
        if (shapes.size() == 1) {
            java.awt.Dimension page = action.slide().getDocument().getSlideSize();
            bounds = new Rectangle2D.Double(0, 0, page.width, page.height);
        }
        for (PlaceableShape<?, ?> shape : shapes) {
            Rectangle2D r = shape.getAnchor();
            double start = axis == 0 ? bounds.getX() : bounds.getY();
            // room is the free space on the axis times where/2. Bounds at x 100 and 400 wide with
            // a 100-wide shape give 0, 150 or 300, placing the shape at 100, 250 or 400.
            double room = (axis == 0 ? bounds.getWidth() - r.getWidth() : bounds.getHeight() - r.getHeight()) * where / 2;
            shape.setAnchor(new Rectangle2D.Double(axis == 0 ? start + room : r.getX(), axis == 1 ? start + room : r.getY(),
                r.getWidth(), r.getHeight()));
        }
        // The change is reported even when no shapes are selected.
        action.changed();
    }
}
