/*
 * Refits the slide by calling the controller's refresh, which reads the scroller's width again, so
 * running it after layout picks up the new size.
 */
package com.fendavio.office.dislikeshow;

/**
 * Fits the zoomed slide again once the new slide view is laid out.
 */
final class SlideViewRefresher implements Runnable {
    final ShowActivity activity;

    SlideViewRefresher(ShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getSlideViewController().refresh();
    }
}
