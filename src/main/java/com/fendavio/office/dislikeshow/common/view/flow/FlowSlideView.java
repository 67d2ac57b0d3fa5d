/*
 * Rebuilds its children as one image per slide, each at the screen width and at a height scaled by
 * the slide size's ratio, and tracks which slide is at the top as the scroller reports offsets.
 * The context must be a ShowActivity, which supplies the session, the rendering and the display
 * metrics.
 */
package com.fendavio.office.dislikeshow.common.view.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fendavio.office.dislikeshow.ShowActivity;
import com.fendavio.office.dislikeshow.common.view.ScrollContent;
import com.fendavio.office.dislikeshow.doc.DocumentSession;

/**
 * The flow view: every slide at the screen width, one under another; currentPage is the slide at
 * the top of the screen.
 */
public class FlowSlideView extends LinearLayout implements ScrollContent {
    public int currentPage;

    public FlowSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Draws the slides again at the current width. */
    public void resetLayout() {
        removeAllViews();
        ShowActivity activity = (ShowActivity) getContext();
        DocumentSession session = activity.getPresentation().getState().session;
        if (session == null) {
            return;
        }
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        java.awt.Dimension size = com.fendavio.office.dislikeshow.ShowDisplayInfo.getInstance().slideSize;
        // Example: a 1080-pixel width and a 960x720 slide give 1080 * 720 / 960 = 810; the max
        // guards against dividing by a zero slide width.
        int height = width * size.height / Math.max(1, size.width);
        for (int i = 0; i < session.getSlideCount(); i++) {
            ImageView page = new ImageView(getContext());
            page.setImageBitmap(activity.renderSlide(i, width, height));
            LayoutParams params = new LayoutParams(width, height);
            // The 8-pixel gap below each slide counts in the child positions that onScrollChanged
            // compares against.
            params.bottomMargin = 8;
            addView(page, params);
        }
    }

    @Override
    public void onScrollChanged(int scrollX, int scrollY) {
        for (int i = 0; i < getChildCount(); i++) {
            // The first child whose bottom lies below the scroll offset is the top slide. Example:
            // slides 810 pixels high with 8-pixel gaps have bottoms at 810 and 1628, so scrollY
            // 900 makes currentPage 1. Past the last child, currentPage keeps its old value.
            if (getChildAt(i).getBottom() > scrollY) {
                currentPage = i;
                return;
            }
        }
    }
}
