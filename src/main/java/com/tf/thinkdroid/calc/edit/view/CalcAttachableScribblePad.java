/*
 * Records touch strokes as lists of integer points and draws each stroke as connected line
 * segments. A press starts a new stroke, and every touch event, the press included, adds its point
 * to the newest stroke. The view is redrawn on each point, on a pen change and on any property
 * change it listens to. setAttached shows or removes the pad, and setActive enables it.
 */
package com.tf.thinkdroid.calc.edit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

/**
 * The free-draw pad laid over the sheet.
 */
public class CalcAttachableScribblePad extends View implements PropertyChangeListener {

    public CalcAttachableScribblePad(Context context) {
        super(context);
    }

    public void setActive(boolean active) {
        // Only the view's enabled state changes; onTouchEvent as written still records strokes.
        setEnabled(active);
    }

    public void setAttached(boolean attached) {
        // GONE removes the pad from the layout as well as from sight.
        setVisibility(attached ? VISIBLE : GONE);
    }

    /** The pen settings changed. */
    public void onPenChanged() {
        invalidate();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Every property change redraws the pad, whatever property changed.
        invalidate();
    }

    /** The pen strokes drawn since the pad was shown: x0, y0, x1, y1, ... in view pixels. */
    public final List<List<Integer>> strokes = new ArrayList<>();
    /**
     * One anti-aliased paint is shared by all strokes; its width is set at every draw.
     */
    private final Paint pen = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A press opens a new stroke, and the lines below add the press point as its first
            // point.
            strokes.add(new ArrayList<Integer>());
        }
        // Moves that arrive before any press are dropped, because there is no stroke to add them
        // to.
        if (!strokes.isEmpty()) {
            // Coordinates are truncated to whole pixels, and x always comes before y.
            strokes.get(strokes.size() - 1).add((int) event.getX());
            strokes.get(strokes.size() - 1).add((int) event.getY());
            invalidate();
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        pen.setStrokeWidth(3);
        for (List<Integer> stroke : strokes) {
            // Draws lines between consecutive points, so a stroke with one point draws nothing;
            // e.g. 0, 0, 10, 10, 20, 0 draws two lines.
            for (int i = 2; i + 1 < stroke.size(); i += 2) {
                canvas.drawLine(stroke.get(i - 2), stroke.get(i - 1), stroke.get(i), stroke.get(i + 1), pen);
            }
        }
    }
}
