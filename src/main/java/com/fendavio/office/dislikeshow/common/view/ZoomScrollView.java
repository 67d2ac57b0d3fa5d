/*
 * A ScrollView that keeps a content reference for subclasses and a list of scroll listeners, and
 * forwards each scroll change to every listener in the order they were added.
 */
package com.fendavio.office.dislikeshow.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrolls slide content and tells its listeners where it is.
 */
public class ZoomScrollView extends ScrollView {
    private final List<ScrollContent> listeners = new ArrayList<>();
    protected ScrollContent content;

    public ZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollContent(ScrollContent content) {
        this.content = content;
    }

    public void addScrollEventListener(ScrollContent listener) {
        // Duplicates are not filtered, so a listener added twice hears each change twice.
        listeners.add(listener);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The content set through setScrollContent is not notified here unless it was also added
        // as a listener.
        super.onScrollChanged(x, y, oldX, oldY);
        for (ScrollContent listener : listeners) {
            listener.onScrollChanged(x, y);
        }
    }
}
