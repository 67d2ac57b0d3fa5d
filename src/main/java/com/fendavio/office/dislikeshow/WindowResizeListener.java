/*
 * Layout listener that calls the controller's refresh only when the view's width or height
 * changes.
 */
package com.fendavio.office.dislikeshow;

import android.view.View;

/**
 * Fits the slide to the window again whenever the window's size changes.
 */
final class WindowResizeListener implements View.OnLayoutChangeListener {
    final ShowActivity activity;

    WindowResizeListener(ShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
            int oldBottom) {
        // A move keeps the size: left going from 0 to 10 with right going from 100 to 110 leaves
        // the width at 100, so no refresh runs.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            activity.getSlideViewController().refresh();
        }
    }
}
