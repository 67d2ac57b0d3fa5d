/*
 * Vendor-specific helpers. They check whether a package is installed, open the vendor store's page
 * for a package, answer clipboard key presses and test for a system feature.
 * isInstalledApplication is the check to make before launchSamsungApps.
 */
package com.tf.thinkdroid.common.util.samsung;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public final class SamsungUtils {
    private static final String STORE_PACKAGE = "com.sec.android.app.samsungapps";

    private SamsungUtils() {
    }

    public static boolean isInstalledApplication(Context context, String packageName) {
        try {
            // The lookup with flags 0 fetches only basic info; NameNotFoundException is how a
            // missing package is reported.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens the vendor app store's page of packageName. Callers check first that the store is installed. */
    public static void launchSamsungApps(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("samsungapps://ProductDetail/" + packageName));
        // Pinning the package sends the intent only to the vendor store; if that store is missing,
        // startActivity throws ActivityNotFoundException, which is not caught here.
        intent.setPackage(STORE_PACKAGE);
        // NEW_TASK is needed because the context passed in may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The vendor's keyboards have a clipboard key that opens the vendor clipboard; there is none
     * here, so the key is never taken and the runnable does not run.
     */
    public static boolean showClipboardIfClipboardKey(android.app.Activity activity, int keyCode, Runnable onClose) {
        return false;
    }

    /** Whether the app runs in a Samsung Knox container. */
    public static boolean isKnoxMode(Context context) {
        // A plain system-feature query, which is false on devices that lack the feature.
        return context.getPackageManager().hasSystemFeature("com.samsung.android.knox.knoxsdk");
    }
}
