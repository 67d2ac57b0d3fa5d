package com.fendavio.office.dislikeshow.tracker;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.dislikeshow.widget.MultimediaController;
import com.fendavio.office.dislikeshow.widget.SlideView;
import com.tf.drawing.ShapeSelection;

/**
 * Controls the shapes of a slide view: selection handles of the given size over the selected
 * shapes.
 */
public class ShapeController implements android.view.View.OnTouchListener {
    final ShowEditorActivity activity;
    final MultimediaController multimedia;
    final int handleSize;
    final SlideView slideView;
    /** Hears the selected shape change. */
    public Object mOnTargetChangeListener;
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

    private android.view.GestureDetector taps;

    /**
     * A tap selects the topmost shape under the finger (nothing on an empty spot); a tap on the one
     * selected shape starts editing its text.
     */
    @Override
    public boolean onTouch(android.view.View view, android.view.MotionEvent event) {
        if (taps == null) {
            taps = new android.view.GestureDetector(activity, new android.view.GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(android.view.MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapUp(android.view.MotionEvent e) {
                    tap(e.getX() * activity.getPresentation().getDocument().getSlideSize().width / slideView.getWidth(),
                        e.getY() * activity.getPresentation().getDocument().getSlideSize().width / slideView.getWidth());
                    return true;
                }
            });
        }
        return activity.getDisplayMode().isEditable() && taps.onTouchEvent(event);
    }

    private void tap(float x, float y) {
        com.tf.drawing.ShapeList shapes = activity.getPresentation().getShapeContainer();
        com.tf.drawing.IShape hit = null;
        for (int i = shapes.size() - 1; i >= 0 && hit == null; i--) {
            if (((com.tf.drawing.AnchorBounds) shapes.get(i).getBounds()).toRectangle(shapes.get(i)).contains(x, y)) {
                hit = shapes.get(i);
            }
        }
        ShapeSelection selection = activity.getPresentation().getSelection();
        if (hit != null && selection.size() == 1 && selection.get(0) == hit) {
            activity.getAction(com.estrong.office.document.editor.pro.R.id.show_action_edit_text).action(new com.tf.thinkdroid.common.app.t());
            return;
        }
        activity.getDisplayMode().endTextEditing();
        selection.clear();
        if (hit != null) {
            selection.add(hit);
        }
        activity.getDisplayMode().refresh();
    }
}
