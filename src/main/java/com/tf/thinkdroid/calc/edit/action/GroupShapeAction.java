/*
 * Groups the selected shapes of the active sheet. It converts each shape's bounds to a view
 * rectangle and unites those rectangles into one enclosing rectangle. It then passes the shapes,
 * their rectangles and the enclosing bounds, converted back to model units, to
 * SheetDrawings.group. The new group becomes the only selected shape.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.cvcalc.doc.CVBounds;
import com.tf.cvcalc.doc.SheetDrawings;
import com.tf.drawing.IShape;
import com.tf.drawing.ShapeList;
import com.tf.thinkdroid.calc.edit.view.EditorBookView;
import com.tf.thinkdroid.common.app.Extras;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

/**
 * Group shape.
 */
public class GroupShapeAction extends DrawingAction {
    public GroupShapeAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    /** Puts the selected shapes into one group, which is then selected. */
    @Override
    public void action(Extras extras) {
        EditorBookView view = getActivity().getEditorBookView();
        // Starting from the sheet's list and keeping only the selected shapes gives them in sheet
        // order, not in selection order.
        List<IShape> shapes = new ArrayList<>(getSheet().getDrawingContainer().getShapeList());
        shapes.retainAll(getActivity().getSelShapes());
        List<Rectangle> rects = new ArrayList<>();
        // The union starts from the first shape, so at least one shape on this sheet must be
        // selected.
        Rectangle all = view.toViewRect((CVBounds) shapes.get(0).getBounds());
        for (IShape shape : shapes) {
            rects.add(view.toViewRect((CVBounds) shape.getBounds()));
            // Each entry in rects belongs to the shape at the same index in shapes.
            all.add(rects.get(rects.size() - 1));
        }
        ShapeList group = new ShapeList();
        group.add(SheetDrawings.group(getSheet(), shapes, rects, view.toModelBounds(all)));
        getActivity().setSelectedShapes(group);
        changed();
    }
}
