/*
 * Answers whether the current configuration lays out right to left; isRightToLeft gives the same
 * answer by calling isRtl.
 */
package com.tf.thinkdroid.common.util;

import android.content.Context;
import android.view.View;

public final class LayoutDirectionUtil {

    private LayoutDirectionUtil() {
    }

    /** True when the current locale lays out from right to left. */
    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isRightToLeft(Context context) {
        return isRtl(context);
    }
}
