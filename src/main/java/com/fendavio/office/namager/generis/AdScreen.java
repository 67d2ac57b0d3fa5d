/*
 * Static helpers only. shouldShowAds stays true until the activity starts finishing, and
 * addOverlay stacks the frame above the activity's existing content, filling it in both
 * directions.
 */
package com.fendavio.office.namager.generis;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Full-screen ad helpers: whether to show one, and the overlay frame that covers the activity while it loads.
 */
public final class AdScreen {

    private AdScreen() {
    }

    public static boolean shouldShowAds(Activity activity) {
        return !activity.isFinishing();
    }

    public static void addOverlay(Activity activity, FrameLayout overlay) {
        activity.addContentView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
