/*
 * Gates network-dependent work. checkNetwork runs the given task at once when a connection is
 * active or the user opted out of the warning, and otherwise hands the task to
 * NetworkConnectionDialog to decide.
 */
package com.tf.thinkdroid.common.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.common.dialog.NetworkConnectionDialog;

public final class NetworkUtils {
    /** Default-preferences key set when the user ticks "do not show again" in the network dialog. */
    public static final String PREF_SKIP_NETWORK_DIALOG = "network_dialog_do_not_show_again";

    private NetworkUtils() {
    }

    private static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Runs onConnected when the device is online (or the user chose not to be asked again).
     * Otherwise NetworkConnectionDialog says there is no connection: OK runs onConnected anyway,
     * Cancel finishes the activity when finishOnCancel is set.
     */
    public static void checkNetwork(Activity activity, Runnable onConnected, boolean finishOnCancel) {
        // The connection test runs first, and the preference is read only when offline; its
        // default of false keeps the dialog showing until the user opts out.
        if (isConnected(activity)
                || PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(PREF_SKIP_NETWORK_DIALOG, false)) {
            onConnected.run();
        } else {
            // onConnected is passed on rather than run here, so the task waits for the user's
            // choice in the dialog.
            NetworkConnectionDialog.showDialog(activity, activity.getString(R.string.app_name),
                    activity.getString(R.string.msg_network_unavailable), onConnected, finishOnCancel);
        }
    }
}
