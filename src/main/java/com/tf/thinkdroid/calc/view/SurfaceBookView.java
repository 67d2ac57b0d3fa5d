/*
 * Touch events pass through a gesture detector built on the controller, and the view itself
 * signals every finger lift. Subclasses supply what taps, double taps, drags and releases do, and
 * update redraws the view.
 */
package com.tf.thinkdroid.calc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.tf.thinkdroid.calc.CalcEventHandler;
import com.tf.thinkdroid.common.widget.FinderView;

/**
 * The view of a workbook. Its controller turns touches into taps, double taps and drags; a drag the view does
 * not take scrolls it.
 */
public abstract class SurfaceBookView extends SurfaceView {
    private CalcEventHandler controller;
    private GestureDetector detector;
    private FinderView finder;

    public SurfaceBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // SurfaceView skips onDraw by default; this lets invalidate() redraw the view.
        setWillNotDraw(false);
    }

    /**
     * Must run before the first touch, because onTouchEvent uses the detector made here.
     */
    public void setController(CalcEventHandler controller) {
        this.controller = controller;
        // The controller is given this view before the detector is built with the controller as
        // its listener.
        controller.attach(this);
        detector = new GestureDetector(getContext(), controller);
    }

    public CalcEventHandler getController() {
        return controller;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = detector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // onRelease runs on every finger lift, whether or not the detector took the event.
            onRelease();
        }
        // Events the detector leaves unhandled still reach SurfaceView's own handling.
        return handled || super.onTouchEvent(event);
    }

    public void setFinder(FinderView finder) {
        this.finder = finder;
    }

    /** Redraws the book and refreshes the find bar's matches. */
    public void update() {
        invalidate();
        // A find bar that is absent or hidden is left alone.
        if (finder != null && finder.isShown()) {
            finder.refresh();
        }
    }

    public abstract void onTap(float x, float y);

    public abstract void onDoubleTap(float x, float y);

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void onLongPress(float x, float y) {
    }

    /** A drag from (x0, y0) now at (x, y); false lets it scroll the view. */
    public abstract boolean onDrag(float x0, float y0, float x, float y);

    public abstract void onRelease();

    /** How many rows a screen shows. */
    public abstract int getPageRowCount();
}
