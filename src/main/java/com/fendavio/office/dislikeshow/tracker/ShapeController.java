/*
 * Holds what handling of a slide view's shape selection needs. The editor, its multimedia
 * controller, the handle size and the slide view are all fixed at construction. The current shape
 * selection is kept beside them and can be replaced through setDrawingContext.
 */
package com.fendavio.office.dislikeshow.tracker;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.dislikeshow.widget.MultimediaController;
import com.fendavio.office.dislikeshow.widget.SlideView;
import com.tf.drawing.ShapeSelection;

/**
 * Controls the shapes of a slide view: selection handles of the given size over the selected
 * shapes.
 */
public class ShapeController {
    final ShowEditorActivity activity;
    final MultimediaController multimedia;
    /**
     * Size of the handles drawn over selected shapes, in the unit the caller passes.
     */
    final int handleSize;
    final SlideView slideView;
    /** Hears the selected shape change. */
    public Object mOnTargetChangeListener;
    /**
     * Null until setDrawingContext is first called; each call replaces it whole.
     */
    private ShapeSelection drawingContext;

    public ShapeController(ShowEditorActivity activity, MultimediaController multimedia, int handleSize, SlideView slideView) {
        this.activity = activity;
        this.multimedia = multimedia;
        this.handleSize = handleSize;
        this.slideView = slideView;
    }

    public void setDrawingContext(ShapeSelection selection) {
        drawingContext = selection;
    }
}
