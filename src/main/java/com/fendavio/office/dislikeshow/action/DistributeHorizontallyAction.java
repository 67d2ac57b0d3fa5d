/*
 * The horizontal action calls the shared distribute method, and the vertical action calls the same
 * method with across false. distribute sorts the placeable selection along the axis and keeps the
 * first and last shapes in place. It moves the others so that every gap equals the free space
 * divided by the number of gaps.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

import org.apache.poi.sl.usermodel.PlaceableShape;

import java.awt.geom.Rectangle2D;
import java.util.Comparator;
import java.util.List;

/**
 * Spreads the selected shapes so the gaps between them are equal, left to right.
 */
public class DistributeHorizontallyAction extends ShapeAction {

    public DistributeHorizontallyAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        distribute(this, true);
    }

    /** Spreads three or more selected shapes with equal gaps between the first and the last, across or down. */
    static void distribute(ShapeAction action, boolean across) {
        List<PlaceableShape<?, ?>> shapes = action.placeable();
        // With fewer than three shapes nothing moves, but changed is still called.
        if (shapes.size() > 2) {
            shapes.sort(Comparator.comparingDouble(s -> across ? s.getAnchor().getX() : s.getAnchor().getY()));
            Rectangle2D first = shapes.get(0).getAnchor();
            Rectangle2D last = shapes.get(shapes.size() - 1).getAnchor();
            // room starts as the span from the first shape's start to the last shape's end, and
            // the loop below leaves it as the free space. For example, shapes at 0 (width 10), 30
            // (width 10) and 100 (width 20) span 120, which leaves room 80. Each of the 2 gaps is
            // then 40, so the shapes land at 0, 50 and 100.
            double room = across ? last.getMaxX() - first.getX() : last.getMaxY() - first.getY();
            for (PlaceableShape<?, ?> shape : shapes) {
                room -= across ? shape.getAnchor().getWidth() : shape.getAnchor().getHeight();
            }
            double at = across ? first.getX() : first.getY();
            for (PlaceableShape<?, ?> shape : shapes) {
                Rectangle2D r = shape.getAnchor();
                shape.setAnchor(new Rectangle2D.Double(across ? at : r.getX(), across ? r.getY() : at, r.getWidth(), r.getHeight()));
                at += (across ? r.getWidth() : r.getHeight()) + room / (shapes.size() - 1);
            }
        }
        action.changed();
    }
}
