/*
 * Keeps one zoom scale and applies it by resizing the first child of the slide screen to the
 * scroller's inner width times the scale; the slide's height follows its content. setScale rounds
 * and clamps the value, stores it, resizes the slide and then reports the percent. exitZoomMode
 * goes back to scale 1 and resizes.
 */
package com.fendavio.office.dislikeshow;

import android.view.View;
import android.widget.FrameLayout;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.widget.ShowScrollView;

/**
 * The zoom of the slide view: the scale the slide is shown at (1 fits the width of its scroller;
 * a wider slide scrolls sideways).
 */
public class SlideViewController {

    /** The zoom kept across slides. */
    public static final class ZoomState {
        public float scale = 1f;

        /** Back to fitting the width. */
        public void reset() {
            scale = 1f;
        }
    }

    public static final float MIN_SCALE = 0.5f;
    public static final float MAX_SCALE = 4f;
    public final ZoomState zoomState = new ZoomState();
    private final ShowActivity activity;

    public SlideViewController(ShowActivity activity) {
        this.activity = activity;
    }

    public boolean isZoomMode() {
        // The exact comparison holds because setScale rounds to hundredths: 1.004 rounds to 1.0,
        // which leaves zoom mode.
        return zoomState.scale != 1f;
    }

    /** Shows the slide at scale (kept between 0.5 and 4) and the zoom percent. */
    public void setScale(float scale) {
        // The value is rounded to two places and then clamped: 1.234 gives 1.23, 5 gives 4, and
        // 0.3 gives 0.5.
        scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, Math.round(scale * 100) / 100f));
        zoomState.scale = scale;
        refresh();
        activity.showZoomPercent(scale, 1f);
    }

    public void exitZoomMode() {
        zoomState.reset();
        refresh();
    }

    public ShowScrollView getScrollView() {
        return (ShowScrollView) activity.findViewById(R.id.show_ui_screen_scroller);
    }

    /** True while the slide is being scrolled; scrolling is not tracked, so never. */
    public boolean isScrolling() {
        return false;
    }

    /** Sizes the shown slide to the scale. */
    public void refresh() {
        FrameLayout screen = (FrameLayout) activity.findViewById(R.id.show_ui_screen);
        ShowScrollView scroll = getScrollView();
        if (screen == null || scroll == null) {
            return;
        }
        // Before the scroller is laid out its width is 0, so the display width is used, and the
        // screen's padding is taken off. Example: a scroller 1000 wide with 20 padding on each
        // side gives 960, and at scale 1.5 the slide becomes 1440 wide.
        int width = (scroll.getWidth() > 0 ? scroll.getWidth() : activity.getResources().getDisplayMetrics().widthPixels)
            - screen.getPaddingLeft() - screen.getPaddingRight();
        // Only the first child is resized; any later children keep their own params.
        View slide = screen.getChildAt(0);
        if (slide != null) {
            slide.setLayoutParams(new FrameLayout.LayoutParams((int) (width * zoomState.scale), FrameLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
