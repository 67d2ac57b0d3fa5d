/*
 * Static helper that toggles the window's FLAG_FORCE_NOT_FULLSCREEN: apply with show true clears
 * the flag, and with show false adds it.
 */
package com.fendavio.office.dislikeshow;

import android.app.Activity;
import android.view.WindowManager;

/**
 * The window tweak of the slide show on some phones: the status bar is forced away while the show
 * plays (show false) and given back afterwards (show true).
 */
public final class StatusBarTweak {

    /**
     * Private, so the class is used only through apply.
     */
    private StatusBarTweak() {
    }

    public static void apply(boolean show, Activity activity) {
        if (show) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
    }
}
