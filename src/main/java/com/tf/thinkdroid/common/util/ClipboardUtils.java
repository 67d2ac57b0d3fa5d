/*
 * Reads the system clipboard through ClipboardManager.
 */
package com.tf.thinkdroid.common.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public final class ClipboardUtils {

    private ClipboardUtils() {
    }

    /** The clip on the system clipboard, or null. */
    public static ClipData getPrimaryClip(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // getPrimaryClip itself returns null when the clipboard is empty, so callers must handle
        // null in either case.
        return clipboard == null ? null : clipboard.getPrimaryClip();
    }
}
