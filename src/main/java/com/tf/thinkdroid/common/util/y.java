package com.tf.thinkdroid.common.util;

import android.content.Context;
import android.net.Uri;

public final class y {

    private y() {
    }

    /** Same as FileUtils.getCacheDirPath. */
    public static String a(Context context, Uri uri) {
        return FileUtils.getCacheDirPath(context, uri);
    }
}
