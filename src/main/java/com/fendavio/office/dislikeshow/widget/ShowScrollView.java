/*
 * A ScrollView whose scrolling can be switched off so that drags reach the slide, and which passes
 * each size change on to a single listener. Switching is done by setting the public flag;
 * dispatchTouchEvent and onInterceptTouchEvent both read it on every event.
 */
package com.fendavio.office.dislikeshow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Scrolls the slide shown in the editor; tells a listener when its size changes.
 */
public class ShowScrollView extends ScrollView {

    /** Hears the scroller's size change. */
    public interface OnSizeChangeListener {
        void onSizeChanged(int width, int height, int oldWidth, int oldHeight);
    }

    /** When false, touches go to the slide instead of scrolling. */
    public boolean interceptTouchEvents = true;
    private OnSizeChangeListener sizeListener;

    public ShowScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSizeChangeListener(OnSizeChangeListener listener) {
        sizeListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the first child is affected, and it must be a ViewGroup or the cast fails.
        if (!interceptTouchEvents && getChildCount() > 0) {
            // nor does the sideways scroller inside take the drag (set again each event: a press clears it)
            ((android.view.ViewGroup) getChildAt(0)).requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With interception off this always returns false, so the scroller never takes a drag away
        // from its children.
        return interceptTouchEvents && super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Called after super so the listener sees the new size already applied; with no listener
        // set, only ScrollView handles the change.
        if (sizeListener != null) {
            sizeListener.onSizeChanged(w, h, oldw, oldh);
        }
    }
}
