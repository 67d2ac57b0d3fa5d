/*
 * Turns desktop-mode broadcasts into the shared static flag HomeActivity.dexMessagePending, which
 * this receiver writes and the activity reads.
 */
package com.fendavio.office.namager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears desktop mode being entered or left. Entering marks the desktop-mode message as pending;
 * HomeActivity shows it on its next resume while desktop mode is on.
 */
final class KnoxDesktopModeReceiver extends BroadcastReceiver {
    /**
     * The activity is the one that registers this receiver and reads the pending flag.
     */
    KnoxDesktopModeReceiver(HomeActivity activity) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action, including leaving desktop mode, clears the flag, which drops a message
        // still pending from an earlier entry.
        HomeActivity.dexMessagePending = "android.app.action.ENTER_KNOX_DESKTOP_MODE".equals(intent.getAction());
    }
}
