/*
 * Classifies the device as phone or tablet by smallest screen width, and derives UI choices from
 * that. Phones refresh the action bar, and file creation is hidden when FeatureUtils reports it
 * unsupported.
 */
package com.tf.thinkdroid.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

/**
 * What kind of device the app runs on: a phone (type 1) or a tablet (type 2, smallest width 600dp and more).
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static int getDeviceType() {
        // Reads the system-wide configuration, so no context is needed: a 599dp device gives 1 and
        // a 600dp device gives 2.
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600 ? 2 : 1;
    }

    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isPhone(Context context) {
        return !isTablet(context);
    }

    /** Phones rebuild the action bar when its items change; tablets keep it. */
    public static boolean needsActionbarRefresh(Activity activity) {
        return isPhone(activity);
    }

    public static boolean showsSaveActions(Context context) {
        return true;
    }

    public static boolean hidesFileCreation(Context context) {
        return !FeatureUtils.isFileCreationSupported(context);
    }
}
