package com.fendavio.office.dislikeshow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fendavio.office.dislikeshow.ShowActivity;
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
        final Map<Integer, ScribbleShape[]> shapes = new HashMap<>();

        public ScribbleShape[] getShapes(int slideId) {
            return shapes.get(slideId);
        }
    }

    public final ShowActivity activity;
    public final InkStore inkStore = new InkStore();
    private final List<ScribbleShape> shapes = new ArrayList<>();
    private ScribbleShape selected;

    public ScribbleSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (ShowActivity) context;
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
        if (shape == selected) {
            selected = null;
        }
    }

    public ScribbleShape getSelectedShape() {
        return selected;
    }

    /** Keeps the drawn shapes with the current slide. */
    public void finishDrawing() {
        if (activity.getCurrentSlide() != null) {
            inkStore.shapes.put(activity.getCurrentSlide().slideId, getShapes());
        }
    }
}
