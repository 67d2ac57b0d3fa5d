/*
 * Free drawing on the sheet. The first action call adds a scribble pad over the sheet, which stays
 * in the overlay from then on. A call while target is set turns each stroke on the pad into its
 * own drawing on the sheet, clears the strokes and marks the document changed. Each call ends by
 * sending the overlay event with the new shown state.
 */
package com.tf.thinkdroid.calc.edit.action;

import android.view.ViewGroup;

import com.tf.cvcalc.doc.SheetDrawings;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.calc.edit.view.CalcAttachableScribblePad;
import com.tf.thinkdroid.common.app.Extras;

import java.awt.Rectangle;
import java.util.List;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Free draw.
 */
public class FreeDrawAction extends DrawingAction implements PropertyChangeListener {

    /** The shape the pen draws into while free draw is on. */
    public Object target;

    public boolean isActive() {
        return target != null;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
    }

    public FreeDrawAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    private CalcAttachableScribblePad pad;

    /** Lays the pen pad over the sheet, or takes it away writing each stroke to the sheet as a drawing. */
    @Override
    public void action(Extras extras) {
        // The pad is made and added only once.
        if (pad == null) {
            pad = new CalcAttachableScribblePad(getActivity());
            getActivity().getOverlayerLayout().addView(pad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // show is true only when target is null.
        boolean show = !isActive();
        if (show) {
            target = getSheet();
        } else {
            // Each stroke is a flat list of x, y pairs in view pixels.
            for (List<Integer> stroke : pad.strokes) {
                // The box starts at the first point and grows to hold every point.
                Rectangle box = new Rectangle(stroke.get(0), stroke.get(1), 0, 0);
                for (int i = 0; i + 1 < stroke.size(); i += 2) {
                    box.add(stroke.get(i), stroke.get(i + 1));
                }
                // Points are stored relative to the box corner: a stroke (10,20) to (30,25) gives
                // the box x 10, y 20, width 20, height 5 and points 0,0,20,5.
                int[] points = new int[stroke.size()];
                for (int i = 0; i + 1 < points.length; i += 2) {
                    points[i] = stroke.get(i) - box.x;
                    points[i + 1] = stroke.get(i + 1) - box.y;
                }
                // A one-point stroke has zero width and height; these are raised to 1.
                box.width = Math.max(1, box.width);
                box.height = Math.max(1, box.height);
                // Each stroke becomes one shape, placed at the box converted to model bounds.
                getActivity().onDrawingInserted(new com.tf.drawing.ShapeList(java.util.Collections.<com.tf.drawing.IShape>singletonList(SheetDrawings.insertStroke(getSheet(),
                        points, box.width, box.height, getActivity().getEditorBookView().toModelBounds(box)))));
                changed();
            }
            // Clearing the strokes stops them being inserted a second time.
            pad.strokes.clear();
        }
        // The overlay event goes from !show to show.
        getActivity().propertyChange(new PropertyChangeEvent(pad, "viewAppendSheetOverlayer", !show, show));
    }
}
