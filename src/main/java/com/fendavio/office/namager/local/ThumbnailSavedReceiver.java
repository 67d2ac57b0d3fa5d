/*
 * Makes the file list rebind its rows whenever the broadcast it is registered for arrives, so a
 * thumbnail saved meanwhile shows up.
 */
package com.fendavio.office.namager.local;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears SAVE_THUMBNAIL and redraws the rows, so a freshly cached thumbnail is shown.
 */
final class ThumbnailSavedReceiver extends BroadcastReceiver {
    private final LocalFragment fragment;

    ThumbnailSavedReceiver(LocalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // No data changes here; the adapter is only told to redraw its visible rows.
        fragment.fileAdapter.notifyDataSetChanged();
    }
}
