/*
 * A Runnable that updates the activity's dropboxBalloon position, only while it exists and is
 * showing.
 */
package com.fendavio.office.dislikeshow;

/**
 * Places the Dropbox balloon again after the screen changed.
 */
final class ResumedBalloonUpdater implements Runnable {
    final ShowActivity activity;

    ResumedBalloonUpdater(ShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.dropboxBalloon != null && activity.dropboxBalloon.isShowing()) {
            activity.dropboxBalloon.update();
        }
    }
}
