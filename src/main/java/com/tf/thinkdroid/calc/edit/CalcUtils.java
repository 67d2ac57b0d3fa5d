/*
 * Shows a toast for an activity, long or short, pinned to the top edge or at the system's default
 * place.
 */
package com.tf.thinkdroid.calc.edit;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toasts of the editor.
 */
public final class CalcUtils {

    private CalcUtils() {
    }

    /** Shows text, long or short, at the top of the screen or at the default place. */
    public static void showToastText(Activity activity, String text, boolean longDuration, boolean top) {
        Toast toast = Toast.makeText(activity, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        if (top) {
            // Top gravity with no offset pins it to the top edge.
            toast.setGravity(Gravity.TOP, 0, 0);
        }
        toast.show();
    }
}
