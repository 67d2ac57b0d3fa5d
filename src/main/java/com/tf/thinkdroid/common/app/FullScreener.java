/*
 * Tracks two flags, fullScreen and held, and derives the action bar's visibility from them: the
 * bar shows when the activity is not in full screen or while the bar is held. setFullScreen also
 * toggles the window's full-screen flag, while holdActionBar and updateMenu only apply the bar
 * rule again.
 */
package com.tf.thinkdroid.common.app;

import android.app.ActionBar;
import android.app.Activity;
import android.view.Menu;
import android.view.WindowManager;

/**
 * Puts an activity into full screen (no status bar, no action bar) and back. While held (holdActionBar(true), e.g. during a search) the action bar stays shown.
 */
public class FullScreener {
    public FullScreenListener listener;
    private final Activity activity;
    private boolean fullScreen;
    private boolean held;

    public FullScreener(Activity activity) {
        this.activity = activity;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Example: entering full screen with held false hides the bar, but with held true, as
        // during a search, the bar stays shown.
        showActionBar(!fullScreen || held);
    }

    /** Holds the action bar shown (true) or lets full screen hide it again (false). */
    public void holdActionBar(boolean hold) {
        held = hold;
        // Releasing the hold while still in full screen hides the bar again.
        showActionBar(!fullScreen || held);
    }

    /** Brings the action bar's menu in line with the full-screen state. */
    public void updateMenu(Menu menu) {
        // The menu itself is not touched; only the bar rule is applied again.
        showActionBar(!fullScreen || held);
    }

    /** True while the activity is in full screen. */
    public boolean isFullScreen(Activity activity) {
        return fullScreen;
    }

    /** Shows or hides the status and navigation bars. */
    public void setSystemUiVisible(boolean visible) {
        activity.getWindow().getDecorView().setSystemUiVisibility(visible ? 0 : 6);
    }

    private void showActionBar(boolean show) {
        ActionBar bar = activity.getActionBar();
        // getActionBar gives null when the window has no action bar, and then there is nothing to
        // show or hide.
        if (bar != null) {
            if (show) {
                bar.show();
            } else {
                bar.hide();
            }
        }
    }

    /** In edit mode (true) the bars stay: full screen is left. */
    public void setEditMode(boolean editMode) {
        // Leaving edit mode (false) does not bring back full screen.
        if (editMode) {
            setFullScreen(false);
        }
    }
}
