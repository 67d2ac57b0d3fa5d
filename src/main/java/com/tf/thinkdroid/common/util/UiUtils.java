/*
 * Collects UI facts: whether file creation is allowed, via CommonUtils, and the screen size plus
 * the system bar heights read from platform dimension resources.
 */
package com.tf.thinkdroid.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class UiUtils {

    private UiUtils() {
    }

    /** True when new files may be made: the app keeps its files in writable storage. */
    public static boolean canCreateFile(Context context) {
        return CommonUtils.isFileCreationEnabled(context);
    }

    /** Screen width, height, status bar height and navigation bar height, in pixels. */
    public static int[] getScreenDimensions(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new int[] {metrics.widthPixels, metrics.heightPixels, dimen(activity, "status_bar_height"),
            dimen(activity, "navigation_bar_height")};
    }

    private static int dimen(Activity activity, String name) {
        Resources res = activity.getResources();
        // Looks the dimension up by name in the android package; an id of 0 means the platform has
        // none, so 0 pixels is returned.
        int id = res.getIdentifier(name, "dimen", "android");
        return id == 0 ? 0 : res.getDimensionPixelSize(id);
    }
}
