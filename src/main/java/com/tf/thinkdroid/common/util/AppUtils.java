/*
 * canShowFormulaBar returns true for every context. The answer for file creation is left to
 * FeatureUtils.
 */
package com.tf.thinkdroid.common.util;

import android.content.Context;

/**
 * Settings of the app that the document screens follow.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static boolean canShowFormulaBar(Context context) {
        return true;
    }

    public static boolean isFileCreationEnabled(Context context) {
        return FeatureUtils.isFileCreationSupported(context);
    }
}
