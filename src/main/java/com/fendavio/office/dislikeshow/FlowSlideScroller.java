/*
 * A Runnable that scrolls the activity's flow scroller so the current slide's page sits at the
 * top. It is meant to run after the flow view has laid out its children.
 */
package com.fendavio.office.dislikeshow;

import android.view.View;

import com.fendavio.office.dislikeshow.common.view.flow.FlowSlideView;

/**
 * Scrolls the flow view to the current slide once it is laid out.
 */
final class FlowSlideScroller implements Runnable {
    final ShowActivity activity;
    final FlowSlideView flowView;

    FlowSlideScroller(ShowActivity activity, FlowSlideView flowView) {
        this.activity = activity;
        this.flowView = flowView;
    }

    @Override
    public void run() {
        // The child at the current slide index is taken as that slide's page, so child order must
        // match slide order.
        View page = flowView.getChildAt(activity.getPresentation().currentIndex);
        // No page at that index (not laid out yet, or out of range) or no scroller means nothing
        // scrolls.
        if (page != null && activity.getFlowScroller() != null) {
            activity.getFlowScroller().scrollTo(0, page.getTop());
        }
    }
}
