package com.fendavio.office.dislikeshow;

/**
 * Fits the zoomed slide again once the new slide view is laid out.
 */
final class ShowActivity$3 implements Runnable {
    final ShowActivity activity;

    ShowActivity$3(ShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getSlideViewController().refresh();
    }
}
