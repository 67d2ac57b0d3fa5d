/*
 * Strips input-method composing spans from text before it is handed to another app, changing the
 * Spannable in place.
 */
package com.tf.thinkdroid.common.util;

import android.text.Spannable;
import android.view.inputmethod.BaseInputConnection;

/**
 * Span helpers for text handed to other apps.
 */
public final class TextSpanUtil {

    private TextSpanUtil() {
    }

    /** Drops the keyboard's composing spans. */
    public static void normalize(Spannable text) {
        BaseInputConnection.removeComposingSpans(text);
    }
}
