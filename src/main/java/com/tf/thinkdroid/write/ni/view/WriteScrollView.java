package com.tf.thinkdroid.write.ni.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrolls the document view. Listeners hear each scroll. While locked (after a rotation) the
 * next layout keeps the same part of the page in view, then the lock is released.
 */
public class WriteScrollView extends ScrollView {

    public interface FastScrollListener {
        void onScrolled(WriteScrollView view, int scrollY);
    }

    private final List<FastScrollListener> listeners = new ArrayList<>();
    private boolean locked;
    private float lockedFraction;

    public WriteScrollView(Context context) {
        super(context);
    }

    public WriteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFastScrollListener(FastScrollListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void setLock(boolean lock) {
        locked = lock;
        int height = getChildCount() == 0 ? 0 : getChildAt(0).getHeight();
        lockedFraction = height == 0 ? 0 : getScrollY() / (float) height;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (locked && getChildCount() > 0) {
            locked = false;
            scrollTo(0, Math.round(lockedFraction * getChildAt(0).getHeight()));
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (FastScrollListener listener : listeners) {
            listener.onScrolled(this, t);
        }
    }
}
