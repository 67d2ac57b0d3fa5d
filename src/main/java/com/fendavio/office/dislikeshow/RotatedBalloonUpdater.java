/*
 * A Runnable that updates the activity's dropboxBalloon position after rotation, only while it
 * exists and is showing.
 */
package com.fendavio.office.dislikeshow;

/**
 * Places the Dropbox balloon again after the screen changed.
 */
final class RotatedBalloonUpdater implements Runnable {
    final ShowActivity activity;

    RotatedBalloonUpdater(ShowActivity activity, int orientation) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.dropboxBalloon != null && activity.dropboxBalloon.isShowing()) {
            activity.dropboxBalloon.update();
        }
    }
}
