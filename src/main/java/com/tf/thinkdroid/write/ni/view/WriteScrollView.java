/*
 * A ScrollView that tells listeners about each scroll, and reports once per drag when the finger
 * pulls further than a quarter of the view's height beyond the top or bottom. The drag state is
 * reset on each ACTION_DOWN. A child that calls requestDisallowInterceptTouchEvent stops the
 * report for that drag. setLock records the scroll as a share of the child's height, and the next
 * onLayout puts it back, so the same part stays in view after the size changes.
 */
package com.tf.thinkdroid.write.ni.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrolls the document view. Listeners hear each scroll, and a drag that goes on a quarter of the
 * view's height past the top or bottom of the page. While locked (after a rotation) the next
 * layout keeps the same part of the page in view, then the lock is released.
 */
public class WriteScrollView extends ScrollView {

    public interface FastScrollListener {
        void onScrolled(WriteScrollView view, int scrollY);

        /** A drag went past the top (direction -1) or the bottom (1) of the page; once a drag. */
        void onScrolledPastEdge(WriteScrollView view, int direction);
    }

    /**
     * Called in the order they were added; the same listener added twice hears each event twice.
     */
    private final List<FastScrollListener> listeners = new ArrayList<>();
    private boolean locked;
    /**
     * The scroll position as a share of the child's height, taken when the lock is set.
     */
    private float lockedFraction;
    private float downY;
    /**
     * The touch's start and the scroll at that moment; each move works out from them where the
     * drag would take the content.
     */
    private int downScrollY;
    private boolean edgeReported;
    private boolean childHolds;

    public WriteScrollView(Context context) {
        super(context);
    }

    public WriteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFastScrollListener(FastScrollListener listener) {
        listeners.add(listener);
    }

    public void setLock(boolean lock) {
        locked = lock;
        int height = getChildCount() == 0 ? 0 : getChildAt(0).getHeight();
        // A scroll of 500 on a child 2000 high gives 0.25; with no child or a height of 0 the
        // share is 0, which brings the view back to the top.
        lockedFraction = height == 0 ? 0 : getScrollY() / (float) height;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // super runs first so that the child has its new height before the share is turned back
        // into a position.
        super.onLayout(changed, l, t, r, b);
        if (locked && getChildCount() > 0) {
            locked = false;
            // With a share of 0.25 and a new child height of 1200 this scrolls to 300; the lock is
            // released so that later layouts leave the scroll alone.
            scrollTo(0, Math.round(lockedFraction * getChildAt(0).getHeight()));
        }
    }

    /** Hears where a drag would take the page, whether the page scrolls or fits the view. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            downScrollY = getScrollY();
            edgeReported = false;
            childHolds = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !edgeReported && !childHolds && getChildCount() > 0) {
            // Where the scroll would be if the content followed the finger from the ACTION_DOWN.
            float target = downScrollY + downY - event.getY();
            // Past is negative beyond the top and positive beyond the furthest scroll. With a view
            // 800 high and a child 2000 high the furthest scroll is 1200, so a target of 1500
            // gives 300. That is over 200, a quarter of the height, so direction 1 is reported. A
            // child shorter than the view counts the whole target.
            float past = target < 0 ? target : Math.max(0, target - Math.max(0, getChildAt(0).getHeight() - getHeight()));
            if (Math.abs(past) > getHeight() / 4f) {
                edgeReported = true;
                for (FastScrollListener listener : listeners) {
                    listener.onScrolledPastEdge(this, past < 0 ? -1 : 1);
                }
            }
        }
        // Every event still goes to the ScrollView, so normal scrolling goes on after a report.
        return super.dispatchTouchEvent(event);
    }

    /** A child that keeps the touch (a selection handle dragged) turns no page. */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        // Stays set for the rest of the drag until the next ACTION_DOWN clears it, unless the
        // child releases it sooner.
        childHolds = disallow;
        super.requestDisallowInterceptTouchEvent(disallow);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (FastScrollListener listener : listeners) {
            // Sends the new vertical position only; the horizontal one is dropped.
            listener.onScrolled(this, t);
        }
    }
}
