/*
 * Hides the slide show controls and shows the menu button in their place.
 */
package com.fendavio.office.dislikeshow;

import android.view.View;

/**
 * Hides the slide show controls after a while without use and brings back the menu button.
 */
final class SlideShowControlsHider implements Runnable {
    final ShowActivity activity;

    SlideShowControlsHider(ShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The controls may be absent; the menu button is made visible either way.
        if (activity.getSlideShowControls() != null) {
            activity.getSlideShowControls().setVisibility(View.GONE);
        }
        activity.setMenuButtonVisibility(View.VISIBLE);
    }
}
