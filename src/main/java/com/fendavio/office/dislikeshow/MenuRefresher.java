/*
 * A Runnable that asks the activity to rebuild its options menu.
 */
package com.fendavio.office.dislikeshow;

/**
 * For a new or template deck, which has no file of its own yet, brings the menu in line once the
 * screen is up (save as instead of save).
 */
final class MenuRefresher implements Runnable {
    final ShowActivity activity;

    MenuRefresher(ShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Makes the system call the menu preparation again, so items reflect the deck's current
        // state.
        activity.invalidateOptionsMenu();
    }
}
