package com.tf.thinkdroid.common.freedraw;

import android.app.Activity;

import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.common.app.s;
import com.tf.thinkdroid.common.app.t;

/**
 * Ends free drawing in a document activity by running its direct-drawing action again.
 */
public final class FreeDrawHelper {

    private FreeDrawHelper() {
    }

    public static void finishDrawing(Activity activity, int actionId) {
        s action = ((TFActivity) activity).getAction(actionId);
        if (action != null) {
            action.action(new t());
        }
    }
}
