/*
 * Turns finger strokes on a touch overlay into ink shapes. A touch down starts a blue stroke whose
 * path grows with each later event. On lift, a gesture of more than two points is kept in the
 * shape list and passed to the direct-drawing action; a shorter one counts as a tap and opens the
 * drawing menu. onDraw paints only the stroke in progress. finishDrawing stores a copy of the kept
 * shapes in the ink store under the current slide's id, and setShapes loads a set back in.
 */
package com.fendavio.office.dislikeshow.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowActivity;
import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.dislikeshow.action.InsertShapeDirectDrawAction;
import com.tf.thinkdroid.scribblepad.ScribbleShape;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The panel drawn on over a slide in direct drawing: the ink shapes of the slide, kept per slide id
 * in the ink store.
 */
public class ScribbleSlideView extends View {

    /** The ink shapes of each slide, by slide id. */
    public static final class InkStore {
        /**
         * Each stored value is a fresh array from getShapes, so strokes added later do not change
         * a stored set.
         */
        final Map<Integer, ScribbleShape[]> shapes = new HashMap<>();

        public ScribbleShape[] getShapes(int slideId) {
            return shapes.get(slideId);
        }
    }

    public final ShowActivity activity;
    public final InkStore inkStore = new InkStore();
    /**
     * Strokes kept on this view. onDraw does not paint them.
     */
    private final List<ScribbleShape> shapes = new ArrayList<>();
    private ScribbleShape selected;
    private ScribbleShape stroke;
    /**
     * Every point of the current gesture from down to up, in view coordinates. This list is what
     * the drawing action receives.
     */
    private final List<PointF> points = new ArrayList<>();

    public ScribbleSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view must be inflated in a ShowActivity, or this cast fails.
        activity = (ShowActivity) context;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            stroke = new ScribbleShape();
            stroke.color = Color.BLUE;
            // Three density-independent pixels: on a screen of density 2 the stroke is 6 px wide.
            stroke.width = 3 * getResources().getDisplayMetrics().density;
            stroke.path.moveTo(x, y);
            points.clear();
        } else if (stroke != null) {
            stroke.path.lineTo(x, y);
        }
        // Points are recorded even when no stroke is in progress, but they then extend no path.
        points.add(new PointF(x, y));
        if (stroke != null && event.getAction() == MotionEvent.ACTION_UP) {
            // A down, one move and an up give three points and are kept as a drawing. A bare down
            // and up give two points and count as a tap.
            if (points.size() > 2) {
                shapes.add(stroke);
                ((InsertShapeDirectDrawAction) activity.getAction(R.id.show_action_insert_shape_with_direct_drawing)).draw(this, points);
            } else {
                // a tap opens the drawing menu: delete the stroke drawn last, delete all, exit
                ((ShowEditorActivity) activity).getSlideNavigator().showMenu(14, this, 0, (int) x, (int) y, false, false);
            }
            // Ends the gesture, so onDraw stops painting the stroke and later moves add no path.
            stroke = null;
        }
        invalidate();
        // Consuming every event, the down included, keeps the rest of the gesture coming to this
        // view.
        return true;
    }

    /** Draws the stroke being drawn; strokes drawn are shapes of the slide. */
    @Override
    protected void onDraw(Canvas canvas) {
        if (stroke != null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(stroke.color);
            paint.setStrokeWidth(stroke.width);
            canvas.drawPath(stroke.path, paint);
        }
    }

    public void setShapes(ScribbleShape[] newShapes) {
        shapes.clear();
        if (newShapes != null) {
            shapes.addAll(java.util.Arrays.asList(newShapes));
        }
        invalidate();
    }

    public ScribbleShape[] getShapes() {
        return shapes.toArray(new ScribbleShape[0]);
    }

    public void removeShape(ScribbleShape shape) {
        shapes.remove(shape);
        // Clears the selection when the selected shape is the one removed.
        if (shape == selected) {
            selected = null;
        }
    }

    public ScribbleShape getSelectedShape() {
        return selected;
    }

    /** Keeps the drawn shapes with the current slide. */
    public void finishDrawing() {
        // With no current slide, nothing is stored.
        if (activity.getCurrentSlide() != null) {
            inkStore.shapes.put(activity.getCurrentSlide().slideId, getShapes());
        }
    }
}
