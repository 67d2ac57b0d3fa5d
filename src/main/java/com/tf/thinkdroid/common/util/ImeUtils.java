/*
 * Wraps InputMethodManager.showSoftInput so callers pass the manager, target view, flags and
 * result receiver in one call.
 */
package com.tf.thinkdroid.common.util;

import android.os.ResultReceiver;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers.
 */
public final class ImeUtils {

    private ImeUtils() {
    }

    public static void showSoftInput(InputMethodManager imm, View view, int flags, ResultReceiver receiver) {
        imm.showSoftInput(view, flags, receiver);
    }
}
