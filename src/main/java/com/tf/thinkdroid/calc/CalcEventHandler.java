/*
 * A GestureDetector listener that forwards each recognised gesture, with its coordinates, to the
 * attached SurfaceBookView; attach must be called before the detector delivers any event, since
 * every callback uses view.
 */
package com.tf.thinkdroid.calc;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tf.thinkdroid.calc.view.SurfaceBookView;

/**
 * Turns touches on the book view into its taps, double taps, long presses, drags and scrolls.
 */
public class CalcEventHandler extends GestureDetector.SimpleOnGestureListener {
    private SurfaceBookView view;

    public void attach(SurfaceBookView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        ((CalcViewerActivity) view.getContext()).onTouchedDown(view);
        // Returning true from onDown lets the detector go on to report taps, scrolls and long
        // presses.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        view.onTap(e.getX(), e.getY());
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        view.onDoubleTap(e.getX(), e.getY());
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        view.onLongPress(e.getX(), e.getY());
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
        // A scroll is first offered to the view as a drag; only when the view declines does it
        // scroll, by the distance moved, never below 0 on either axis.
        if (!view.onDrag(e1.getX(), e1.getY(), e2.getX(), e2.getY())) {
            view.scrollTo(Math.max(0, view.getScrollX() + (int) dx), Math.max(0, view.getScrollY() + (int) dy));
        }
        return true;
    }
}
