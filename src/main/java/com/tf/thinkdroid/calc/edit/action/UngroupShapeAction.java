/*
 * Ungroups the selected group. The group's view rectangle is the frame for placing each child, so
 * the children keep their places and end up selected.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.cvcalc.doc.CVBounds;
import com.tf.cvcalc.doc.SheetDrawings;
import com.tf.drawing.ShapeList;
import com.tf.thinkdroid.calc.edit.view.EditorBookView;
import com.tf.thinkdroid.common.app.Extras;

import java.awt.Rectangle;

/**
 * Ungroup shape.
 */
public class UngroupShapeAction extends DrawingAction {
    public UngroupShapeAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    /** Puts the shapes of the selected group back on the sheet where they were in it, selected. */
    @Override
    public void action(Extras extras) {
        EditorBookView view = getActivity().getEditorBookView();
        // The group's bounds in view coordinates; each child is placed inside this rectangle.
        Rectangle r = view.toViewRect((CVBounds) getShape().getBounds());
        // SheetDrawings.ungroup gives the function each child's {x, y, width, height} as fractions
        // of the group. For example, a group at (100, 50) sized 200 by 100 with fractions {0.5, 0,
        // 0.5, 1} gives view rectangle (200, 50, 100, 100), which toModelBounds turns back into
        // sheet bounds.
        getActivity().setSelectedShapes(new ShapeList(SheetDrawings.ungroup(getSheet(), getShape(), f -> view.toModelBounds(new Rectangle(
                (int) Math.round(r.x + f[0] * r.width), (int) Math.round(r.y + f[1] * r.height), (int) Math.round(f[2] * r.width), (int) Math.round(f[3] * r.height))))));
        changed();
    }
}
