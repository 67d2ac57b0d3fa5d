package com.fendavio.office.dislikeshow;

/**
 * Places the Dropbox balloon again after the screen changed.
 */
final class ShowActivity$17 implements Runnable {
    final ShowActivity activity;

    ShowActivity$17(ShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.dropboxBalloon != null && activity.dropboxBalloon.isShowing()) {
            activity.dropboxBalloon.update();
        }
    }
}
