/*
 * Cleans up after an activity is destroyed by walking its view tree from the decor view and
 * clearing the callback of each background drawable.
 */
package com.tf.thinkdroid.common.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * Called when an activity is destroyed: detaches the drawables of its views so they no longer
     * hold the activity.
     */
    public static void releaseActivity(Activity activity) {
        // peekDecorView returns null if the window never created its views. Unlike getDecorView,
        // it does not create them.
        View decor = activity.getWindow().peekDecorView();
        if (decor != null) {
            unbindDrawables(decor);
        }
    }

    private static void unbindDrawables(View view) {
        Drawable background = view.getBackground();
        if (background != null) {
            // Clearing the callback breaks the link from the drawable back to its view. The view
            // keeps its background.
            background.setCallback(null);
        }
        // An AdapterView's children belong to its adapter, which may reuse them.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Recursion depth equals the depth of the view tree.
                unbindDrawables(group.getChildAt(i));
            }
        }
    }
}
