package com.tf.thinkdroid.common.util;

import android.content.Context;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** True on a phone, i.e. not a tablet. */
    public static boolean isPhone(Context context) {
        return !l.a(context);
    }
}
