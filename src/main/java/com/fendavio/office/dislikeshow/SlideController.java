/*
 * Touch, key and generic motion listener for the slide view. onTouch remembers the touched view
 * and feeds a GestureDetector, which turns flings into move and single taps into select. move
 * steps through slides, skipping hidden ones unless they are shown, and commits with
 * DocumentHolder.moveTo. select maps the tap into slide points and, in the editor only, opens a
 * comment menu, starts text editing, picks a table cell or changes the shape selection.
 */
package com.fendavio.office.dislikeshow;

import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns keys and swipes on the slide into slide changes: arrows and page keys go to the previous or
 * next visible slide, Home and End to the first and last; a swipe along the page-scrolling
 * direction turns the page.
 */
public class SlideController implements View.OnTouchListener, View.OnKeyListener, View.OnGenericMotionListener {
    private final ShowActivity activity;
    private final GestureDetector gestures;
    /**
     * Set by onTouch before the detector runs, so select can convert coordinates from the view
     * that took the touch.
     */
    private View touched;

    public SlideController(ShowActivity activity, boolean keys, boolean zoom, boolean swipe) {
        this.activity = activity;
        gestures = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only motion along the page-scrolling axis turns pages; a fling mostly across
                // that axis is declined.
                boolean vertical = activity.verticalScrolling;
                float velocity = vertical ? velocityY : velocityX;
                if (Math.abs(velocity) < Math.abs(vertical ? velocityX : velocityY)) {
                    return false;
                }
                // Negative velocity (swipe up or left) goes forward. Example: horizontal
                // scrolling, velocityX -1200, velocityY 300 gives move(1).
                return move(velocity < 0 ? 1 : -1);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return select(e);
            }
        });
    }

    /** Goes step visible slides on; false when there is none. */
    boolean move(int step) {
        DocumentHolder holder = activity.getPresentation();
        // Example: 5 slides, slide 2 hidden, current 1, step 1: findVisibleSlide(2, true) gives 3.
        // From slide 4 it returns the count 5, which fails the range check.
        int index = holder.showHiddenSlides ? holder.currentIndex + step
            : holder.findVisibleSlide(holder.currentIndex + step, step > 0);
        if (index < 0 || index >= holder.getState().session.getSlideCount()) {
            return false;
        }
        // Animated, horizontal when scrolling is not vertical, with no transition and the page
        // badge shown.
        holder.moveTo(index, true, !activity.verticalScrolling, false, true);
        return true;
    }

    /** Key presses act on the press; the release is taken without acting again. */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            // Returning true for the release consumes it, so other handlers do not act on the same
            // key again.
            return true;
        }
        DocumentHolder holder = activity.getPresentation();
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_PAGE_DOWN:
                return move(1);
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_PAGE_UP:
            // Delete also steps back a slide.
            case KeyEvent.KEYCODE_DEL:
                return move(-1);
            case KeyEvent.KEYCODE_MOVE_HOME:
                // The step lands on index 0.
                return move(-holder.currentIndex);
            case KeyEvent.KEYCODE_MOVE_END:
                // Example: 10 slides, current 3: step 6 lands on slide 9.
                return move(holder.getState().session.getSlideCount() - 1 - holder.currentIndex);
            default:
                // Unhandled keys return false so the view and activity can still process them.
                return false;
        }
    }

    /** Selects the topmost shape under the tap on the current slide; a tap beside every shape clears the selection. */
    boolean select(MotionEvent e) {
        com.fendavio.office.dislikeshow.widget.SlideView view = activity.getCurrentSlideView();
        // Only the editor selects, and only once the slide view has a width, since that width
        // divides the scale below.
        if (view == null || view.getWidth() == 0 || !(activity instanceof ShowEditorActivity)) {
            return false;
        }
        int[] from = new int[2];
        int[] to = new int[2];
        touched.getLocationInWindow(from);
        view.getLocationInWindow(to);
        // Scale converts view pixels to slide points. Example: slide 720 wide shown 1440 px wide
        // gives 0.5, and a tap at (200, 100) relative to the slide view becomes (100, 50).
        float scale = activity.getPresentation().getDocument().getSlideSize().width / (float) view.getWidth();
        float x = (e.getX() + from[0] - to[0]) * scale;
        float y = (e.getY() + from[1] - to[1]) * scale;
        // A comment mark is a square 16 dp wide in slide points; at density 2 and scale 0.5 that
        // is 16 points.
        float mark = 16 * view.getResources().getDisplayMetrics().density * scale;
        // Comment marks are checked before shapes, so a tap on a mark never changes the shape
        // selection.
        for (java.awt.geom.Point2D at : activity.getPresentation().getCurrentSlide().getCommentPlaces()) {
            if (activity.getPresentation().showComments && new java.awt.geom.Rectangle2D.Double(at.getX(), at.getY(), mark, mark).contains(x, y)) {
                // a tap on a comment's mark opens the comment menu
                ((ShowEditorActivity) activity).getSlideNavigator().showMenu(16, view, 0, 0, 0, false, false);
                return true;
            }
        }
        java.util.ArrayList<Long> ids = new java.util.ArrayList<>();
        // Each hit replaces the previous one, so the last shape in container order that contains
        // the tap wins.
        for (com.tf.drawing.IShape shape : activity.getPresentation().getShapeContainer()) {
            java.awt.geom.Rectangle2D anchor = ((com.tf.drawing.BasicShape) shape).getShape().getAnchor();
            if (anchor != null && anchor.contains(x, y)) {
                ids.clear();
                ids.add(shape.getShapeID());
            }
        }
        // In multi-selection the tap toggles. Example: selection {A, B}, tap B: ids [B], A is
        // added and B is removed, leaving [A]. Tapping C instead gives [C, A, B].
        if (activity.getPresentation().multiSelection && !ids.isEmpty()) {
            for (com.tf.drawing.IShape shape : activity.getPresentation().getSelection()) {
                if (!ids.remove(shape.getShapeID())) {
                    ids.add(shape.getShapeID());
                }
            }
        }
        com.fendavio.office.dislikeshow.table.TableEditorHolder table = com.fendavio.office.dislikeshow.table.TableEditorHolder.of(view);
        com.tf.drawing.ShapeList selection = activity.getPresentation().getSelection();
        // True when the tap hits the shape that is already the single selection.
        boolean again = ids.size() == 1 && selection.size() == 1 && selection.get(0).getShapeID() == ids.get(0);
        if (again && !activity.getPresentation().multiSelection && !(selection.get(0) instanceof com.tf.show.doc.table.ShowTableShape)) {
            // a tap on the one selected shape starts editing its text
            activity.getAction(com.estrong.office.document.editor.pro.R.id.show_action_edit_text).action(new com.tf.thinkdroid.common.app.Extras());
            return true;
        }
        // Any other tap ends text editing before the selection changes.
        activity.getDisplayMode().endTextEditing();
        if (again && selection.get(0) instanceof com.tf.show.doc.table.ShowTableShape) {
            // A second tap on a selected table picks the cell under the tap point, in slide
            // points.
            table.selectAt((org.apache.poi.sl.usermodel.TableShape<?, ?>) ((com.tf.drawing.BasicShape) selection.get(0)).getShape(), x, y);
        } else {
            // A tap on anything else drops the table's cell selection.
            table.clear();
        }
        // Replaces the selection with ids; an empty list clears it.
        activity.getPresentation().selectShapes(ids);
        view.update();
        activity.getDisplayMode().refresh();
        if (activity.getPresentation().multiSelection) {
            ((ShowEditorActivity) activity).getSlideNavigator().showMenu(17, view, 0, 0, 0, false, false);
        }
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Stored on every event so select works with the view the gesture started on.
        touched = v;
        return gestures.onTouchEvent(event);
    }

    @Override
    public boolean onGenericMotion(View v, MotionEvent event) {
        // Generic motion is not handled here and is left to other handlers.
        return false;
    }
}
