/*
 * Offers a static running switch on a class that cannot be instantiated; the setter stores
 * nothing, so calling it changes no state.
 */
package com.fendavio.office.dislikeshow.animation;

/**
 * Whether a slide show is playing in the app; the animation controller keeps it (playing), so nothing is kept here.
 */
public final class SlideShowState {

    private SlideShowState() {
    }

    public static void setRunning(boolean isRunning) {
    }
}
