package com.fendavio.office.dislikeshow.animation;

/**
 * Whether a slide show is playing in the app.
 */
public final class SlideShowState {
    private static boolean running;

    private SlideShowState() {
    }

    public static void setRunning(boolean isRunning) {
        running = isRunning;
    }
}
