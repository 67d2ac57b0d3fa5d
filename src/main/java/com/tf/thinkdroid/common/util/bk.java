package com.tf.thinkdroid.common.util;

import android.widget.TextView;

public final class bk {

    private bk() {
    }

    /** Same as ViewUtil.prepareText. */
    public static void c(TextView textView) {
        ViewUtil.prepareText(textView);
    }
}
