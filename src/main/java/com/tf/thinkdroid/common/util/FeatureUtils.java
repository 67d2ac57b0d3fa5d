/*
 * Fixes which optional features this build offers; file creation is always reported as available,
 * whatever the context.
 */
package com.tf.thinkdroid.common.util;

import android.content.Context;

/**
 * Features of this build.
 */
public final class FeatureUtils {

    private FeatureUtils() {
    }

    /** New documents are made from the templates in the assets. */
    public static boolean isFileCreationSupported(Context context) {
        return true;
    }
}
