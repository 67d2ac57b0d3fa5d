/*
 * Helpers that document activities call around free drawing. Only finishDrawing does anything: it
 * looks up the action by id and runs it.
 */
package com.tf.thinkdroid.common.freedraw;

import android.app.Activity;

import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Free drawing of a document activity: ends it by running its direct-drawing action again. Its
 * overlay's show and resume have nothing to draw on yet.
 */
public final class FreeDrawHelper {

    private FreeDrawHelper() {
    }

    public static void finishDrawing(Activity activity, int actionId) {
        // The cast throws ClassCastException unless activity is a TFActivity. An unknown actionId
        // makes the call a no-op.
        TFAction action = ((TFActivity) activity).getAction(actionId);
        if (action != null) {
            // Each call passes a new, empty Extras.
            action.action(new Extras());
        }
    }

    public static void show(Activity activity, int actionId) {
    }

    public static void resume(Activity activity, int actionId) {
    }
}
