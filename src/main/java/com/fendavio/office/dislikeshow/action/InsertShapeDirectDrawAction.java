/*
 * Runs a drawing mode in which finger strokes on an overlay panel become blue freeform line shapes
 * on the current slide. doIt turns the mode on and shows the panel. draw is then called once per
 * stroke: it maps the panel points to slide coordinates and inserts a shape. The drawn list
 * remembers those shapes so that deleteAll can remove them, while exit and refresh only forget
 * them and leave them on the slide.
 */
package com.fendavio.office.dislikeshow.action;

import android.graphics.PointF;
import android.view.View;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.dislikeshow.view.ScribbleSlideView;
import com.fendavio.office.dislikeshow.widget.SlideView;

import org.apache.poi.sl.usermodel.FreeformShape;
import org.apache.poi.sl.usermodel.Shape;

import java.awt.Color;
import java.awt.geom.Path2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Direct drawing: the drawing panel over the slide takes strokes of the finger, each of which
 * becomes a freeform line shape on the current slide.
 */
public class InsertShapeDirectDrawAction extends ShapeAction {
    /** The shapes drawn since drawing started. */
    private final List<Shape<?, ?>> drawn = new ArrayList<>();

    public InsertShapeDirectDrawAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        changed(new ArrayList<>());
        getActivity().getDisplayMode().directDrawing = true;
        getActivity().findViewById(R.id.show_ui_directdraw_panel).setVisibility(View.VISIBLE);
    }

    /** Puts the stroke through these panel points on the slide as a freeform line. */
    public void draw(ScribbleSlideView panel, List<PointF> points) {
        SlideView view = getActivity().getCurrentSlideView();
        int[] from = new int[2];
        int[] to = new int[2];
        panel.getLocationInWindow(from);
        view.getLocationInWindow(to);
        // Slide units per view pixel: a slide 960 wide shown in a view 480 pixels wide gives 2.
        double scale = slide().getDocument().getSlideSize().width / (double) view.getWidth();
        Path2D.Double path = new Path2D.Double();
        for (PointF p : points) {
            // A panel point is shifted by the panel's window offset minus the slide view's, then
            // scaled. With the panel at y 100, the view at y 120 and scale 2, a point at (10, 10)
            // lands at (20, -20).
            double x = (p.x + from[0] - to[0]) * scale;
            double y = (p.y + from[1] - to[1]) * scale;
            // The first point starts the path and every later one adds a straight segment. An
            // empty point list still creates a freeform, with an empty path.
            if (path.getCurrentPoint() == null) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        FreeformShape<?, ?> shape = slide().getSheet().createFreeform();
        shape.setPath(path);
        shape.setFillColor(null);
        setLineColor(shape, Color.BLUE);
        shape.setStrokeStyle(2.25);
        drawn.add(shape);
        inserted(shape);
    }

    /** Deletes every shape drawn since drawing started. */
    public void deleteAll() {
        // Only shapes drawn since the last exit, refresh or deleteAll are removed, because those
        // calls clear the list.
        for (Shape<?, ?> shape : drawn) {
            DeleteShapeAction.remove(shape);
        }
        drawn.clear();
        ((ScribbleSlideView) getActivity().findViewById(R.id.show_ui_directdraw_panel)).setShapes(null);
        changed(new ArrayList<>());
    }

    /** Ends drawing: the panel is put away with its strokes, which stay on the slide as shapes. */
    public void exit() {
        ScribbleSlideView panel = (ScribbleSlideView) getActivity().findViewById(R.id.show_ui_directdraw_panel);
        panel.setShapes(null);
        panel.setVisibility(View.GONE);
        getActivity().getDisplayMode().directDrawing = false;
        drawn.clear();
    }

    /** Shows the drawing of the current slide again: strokes of the slide left belong to it alone. */
    public void refresh() {
        ((ScribbleSlideView) getActivity().findViewById(R.id.show_ui_directdraw_panel)).setShapes(null);
        // Forgetting the shapes here keeps a later deleteAll from removing strokes that belong to
        // the slide that was left.
        drawn.clear();
    }
}
