package com.fendavio.office.dislikeshow;

/**
 * Places the Dropbox balloon again after the screen changed.
 */
final class ShowActivity$19 implements Runnable {
    final ShowActivity activity;

    ShowActivity$19(ShowActivity activity, int orientation) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.dropboxBalloon != null && activity.dropboxBalloon.isShowing()) {
            activity.dropboxBalloon.update();
        }
    }
}
