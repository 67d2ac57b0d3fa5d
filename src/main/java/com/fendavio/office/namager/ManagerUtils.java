/*
 * Static helpers for the file manager's screens: showing and dismissing one progress dialog
 * fragment found by its tag, asking the cache service to build thumbnails, debouncing taps,
 * building size-and-date description lines, and measuring the window against the display. The tap
 * debounce is the only shared mutable state. isMultiTapPrevented reads and updates lastTapTime and
 * tapBlocked, blockMultiTap lengthens the next window, and resetTapState clears both. The show and
 * dismiss calls pair through the same fragment tag, so a dismiss reaches whichever tagged instance
 * is currently added.
 */
package com.fendavio.office.namager;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.namager.dialog.ProgressDialogFragment;
import com.fendavio.office.namager.file.ManagedFile;
import com.fendavio.office.namager.file.VirtualLocalRootFile;
import com.tf.base.DebugMode;
import com.tf.thinkdroid.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ManagerUtils {
    /**
     * Holds the result of the latest checkHwpInstalled call; null until that method first runs.
     */
    private static Boolean hwpInstalled;
    private static String logTag;
    /**
     * elapsedRealtime of the last tap that was let through, or of the last rejected tap while
     * blocked; 0 after resetTapState.
     */
    private static long lastTapTime;
    /**
     * Set by blockMultiTap; while true the debounce window is 1000 ms instead of 300 ms, and the
     * next accepted tap clears it.
     */
    private static boolean tapBlocked;

    static {
        ManagerUtils.logTag = "ManagerUtils";
    }

    /**
     * Shows the tagged progress dialog unless an instance is already added, in which case nothing
     * changes, not even the message. A tagged fragment that exists but is not added is reused
     * rather than a second one created.
     */
    public static void showProgressDialog(FragmentManager manager, DialogInterface.OnCancelListener cancelListener, int titleResId, String message) {
        if (manager != null) {
            ProgressDialogFragment fragment = (ProgressDialogFragment) manager.findFragmentByTag("ProgressDialogFragment");
            if ((fragment == null) || (!fragment.isAdded())) {
                if (fragment == null) {
                    fragment = new ProgressDialogFragment();
                }

                Bundle arguments = new Bundle();
                arguments.putString("message", message);
                arguments.putInt("titleResId", titleResId);
                // setArguments can throw once the fragment's state has been saved; the exception
                // is printed and the dialog is still shown.
                try {
                    fragment.setArguments(arguments);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Assigned directly on every show, so the listener of the latest call replaces any
                // earlier one.
                fragment.cancelListener = cancelListener;
                if (!fragment.isVisible()) {
                    try {
                        FragmentTransaction transaction = manager.beginTransaction();
                        transaction.add(fragment, "ProgressDialogFragment");
                        // Allowing state loss lets the dialog be added even after the activity
                        // saved its state, where a plain commit would throw.
                        transaction.commitAllowingStateLoss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Elements of files must be ManagedFile; directories are skipped. One intent of TYPE 1 carries
     * every path at once, then one intent of TYPE 2 follows per path. An empty or all-directory
     * list still sends the TYPE 1 intent with an empty array.
     */
    public static final void requestThumbnailCache(Context context, ArrayList files) {
        if ((context != null) && (files != null)) {
            ArrayList<String> paths = new ArrayList<>();
            for (ManagedFile file : (ArrayList<ManagedFile>) files) {
                if (!file.isDirectory()) {
                    paths.add(file.getPath());
                }
            }

            String[] pathArray = paths.toArray(new String[paths.size()]);
            Intent intent = new Intent("com.tf.intent.action.TF_CACHE_SERVICE");
            intent.putExtra("PATH", pathArray);
            intent.putExtra("TYPE", ((byte) 1));
            // Outside debug mode the intent is limited to this app's package, so only its own
            // service receives it.
            if (!DebugMode.isEnabled()) {
                intent.setPackage(context.getPackageName());
            }

            // A failed start is printed and does not stop the per-path requests below.
            try {
                context.startService(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

            for (String path : paths) {
                intent = new Intent("com.tf.intent.action.TF_CACHE_SERVICE");
                intent.putExtra("PATH", path);
                intent.putExtra("TYPE", ((byte) 2));
                if (!DebugMode.isEnabled()) {
                    intent.setPackage(context.getPackageName());
                }

                if (DebugMode.isEnabled()) {
                    Log.d("com.tf.intent.action.TF_CACHE_SERVICE", path);
                }

                try {
                    context.startService(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns true when a tap comes too soon after the last accepted one. Example with no block: a
     * tap is accepted at 5000 ms. A tap at 5200 fails 4900 > 5000 and is prevented, while one at
     * 5301 passes 5001 > 5000. Exactly 300 ms later is still prevented because the test is strict.
     */
    public static boolean isMultiTapPrevented() {
        int interval = 300;
        if (ManagerUtils.tapBlocked) {
            interval = 1000;
        }

        boolean prevented = true;
        long now = SystemClock.elapsedRealtime();
        if (now - interval > ManagerUtils.lastTapTime) {
            ManagerUtils.lastTapTime = now;
            ManagerUtils.tapBlocked = false;
            prevented = false;
        } else {
            // While blocked, each rejected tap restarts the 1000 ms window, so steady tapping
            // stays rejected until a full second passes without a tap. When not blocked, the
            // window counts from the last accepted tap.
            if (ManagerUtils.tapBlocked) {
                ManagerUtils.lastTapTime = now;
            }

            if (DebugMode.isEnabled()) {
                Log.d(ManagerUtils.logTag, "checkPreventingMultiTap...");
            }
        }

        return prevented;
    }

    /**
     * Uses the display metrics of the context's resources, which can differ from the window's
     * size.
     */
    public static Point getScreenSize(Context context) {
        Resources resources = context.getResources();
        return new Point(resources.getDisplayMetrics().widthPixels, resources.getDisplayMetrics().heightPixels);
    }

    /**
     * A null file reads as a directory. A size of -1 drops the size part, leaving only the
     * formatted last-modified date. Otherwise the result reads like "1.2 MB, " followed by the
     * date, and directories use the directory label in place of a size.
     */
    public static String getFileDescription(Context context, ManagedFile file) {
        String description;
        if (file == null) {
            description = context.getString(R.string.directory);
        } else {
            String sizeText;
            if (file.isDirectory()) {
                sizeText = context.getString(R.string.directory);
            } else if (file.getSize() == -1L) {
                sizeText = "";
            } else {
                sizeText = Formatter.formatFileSize(context, file.getSize());
            }
            description = TextUtils.isEmpty(sizeText) ? CommonUtils.formatDate(context, new Date(file.getLastModified()))
                    : sizeText + ", " + CommonUtils.formatDate(context, new Date(file.getLastModified()));
        }
        return description;
    }

    /**
     * Same rules as getFileDescription, plus two cases. A VirtualLocalRootFile gets an empty
     * string, and a directory held in a SpecialFileItem returns the special folder text alone,
     * without a date.
     */
    public static String getItemDescription(Context context, FileItem item) {
        String description;
        if (item == null) {
            description = context.getString(R.string.directory);
        } else if ((item.file instanceof VirtualLocalRootFile)) {
            description = "";
        } else {
            String sizeText;
            if (item.file.isDirectory()) {
                if ((item instanceof SpecialFileItem)) {
                    return context.getString(R.string.special_folder_description);
                }
                sizeText = context.getString(R.string.directory);
            } else if (item.file.getSize() == -1L) {
                sizeText = "";
            } else {
                sizeText = Formatter.formatFileSize(context, item.file.getSize());
            }
            description = TextUtils.isEmpty(sizeText) ? CommonUtils.formatDate(context, new Date(item.file.getLastModified()))
                    : sizeText + ", " + CommonUtils.formatDate(context, new Date(item.file.getLastModified()));
        }
        return description;
    }

    public static void dismissProgressDialog(FragmentManager manager) {
        if (manager != null) {
            ProgressDialogFragment fragment = (ProgressDialogFragment) manager.findFragmentByTag("ProgressDialogFragment");
            if ((fragment != null) && (fragment.isAdded())) {
                fragment.dismissAllowingStateLoss();
            }
        }
    }

    public static void showProgressDialogWithMessage(FragmentManager manager, DialogInterface.OnCancelListener cancelListener, String message) {
        ManagerUtils.showProgressDialog(manager, cancelListener, -1, message);
    }

    /**
     * Adds the status bar height back to the visible frame and compares the result with the
     * display size. Example: a 1080x1920 display, a 72 px status bar and a 1080x1848 frame give
     * 1080x1920, so not resized. A 1080x900 frame gives a height of 972 and returns true. Any
     * exception yields false.
     */
    public static boolean isWindowResized(Activity activity) {
        boolean resized = false;
        try {
            Point screenSize = ManagerUtils.getScreenSize(activity);
            Rect frame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            int statusBarHeight = ManagerUtils.getStatusBarHeight(activity);
            int width = frame.width();
            int height = frame.height() + statusBarHeight;
            if ((width >= screenSize.x) && (height >= screenSize.y)) {
                return resized;
            }

            resized = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resized;
    }

    /**
     * Queries the package manager on every call, stores the answer in hwpInstalled and returns it;
     * an empty or null match list means false.
     */
    public static boolean checkHwpInstalled(Activity activity, boolean force) {
        Intent intent = new Intent("com.hancom.intent.action.OPENER");
        intent.addCategory("com.hancom.intent.category.HWP");
        List<ResolveInfo> activities = activity.getPackageManager().queryIntentActivities(intent, 0);
        if ((activities == null) || (activities.isEmpty())) {
            ManagerUtils.hwpInstalled = Boolean.valueOf(false);
        } else {
            ManagerUtils.hwpInstalled = Boolean.valueOf(true);
        }

        return ManagerUtils.hwpInstalled.booleanValue();
    }

    /**
     * Looks up the platform dimension by name and returns 0 when the resource id is not found.
     */
    public static int getStatusBarHeight(Context context) {
        int height = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            height = context.getResources().getDimensionPixelSize(resourceId);
        }

        return height;
    }

    public static void blockMultiTap() {
        ManagerUtils.tapBlocked = true;
    }

    /**
     * True when the visible frame does not start at the left edge or its top is not exactly the
     * status bar height. Example: with a 72 px status bar, a top of 0, as in a full-screen window,
     * counts as shifted.
     */
    public static boolean isContentShifted(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        Rect frame = new Rect();
        decorView.getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = ManagerUtils.getStatusBarHeight(activity);
        return (frame.left != 0) || (frame.top != statusBarHeight) ? true : false;
    }

    /**
     * Setting lastTapTime to 0 lets the next isMultiTapPrevented call pass once elapsedRealtime
     * exceeds the window.
     */
    public static void resetTapState() {
        ManagerUtils.lastTapTime = 0;
        ManagerUtils.tapBlocked = false;
    }
}
