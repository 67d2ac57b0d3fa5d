/*
 * Scrolls the flow view and tracks whether it needs a fresh layout. setFitMode raises or clears
 * the pending flag, and fitToScreen rebuilds a FlowSlideView content before clearing the flag.
 * Turning fast scrolling on turns smooth scrolling off.
 */
package com.fendavio.office.dislikeshow.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.fendavio.office.dislikeshow.common.view.flow.FlowSlideView;

/**
 * Scrolls the flow view (slides one under another); fitted to the screen width.
 */
public class FlowViewScroller extends ZoomScrollView {
    /** True while the flow view must be laid out again before it is shown. */
    public boolean layoutPending = true;
    private boolean fitMode = true;

    public FlowViewScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFastScrollEnabled(boolean enabled) {
        setVerticalScrollBarEnabled(true);
        setSmoothScrollingEnabled(!enabled);
    }

    /** Lays the slides out at the screen width. */
    public void fitToScreen() {
        // Only FlowSlideView content is rebuilt; any other content keeps its layout, yet the
        // pending flag is still cleared.
        if (content instanceof FlowSlideView) {
            ((FlowSlideView) content).resetLayout();
        }
        layoutPending = false;
    }

    public void setFitMode(boolean fit) {
        fitMode = fit;
        // Turning fit mode on marks a layout as pending, and turning it off drops any pending
        // layout.
        layoutPending = fit;
    }
}
