package com.tf.thinkdroid.common.freedraw;

import android.app.Activity;

/**
 * Shows and resumes the free-draw overlay of an action.
 */
public final class FreeDrawHelper {

    private FreeDrawHelper() {
    }

    public static void show(Activity activity, int actionId) {
    }

    public static void resume(Activity activity, int actionId) {
    }
}
