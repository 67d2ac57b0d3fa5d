/*
 * Small unrelated helpers: date formatting, dip conversion and two file-creation checks.
 */
package com.tf.thinkdroid.common.util;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Date;

public final class CommonUtils {

    private CommonUtils() {
    }

    /** Date and time in the user's formats, e.g. "3/14/2024 9:05 AM". */
    public static String formatDate(Context context, Date date) {
        // Date and time are formatted separately in the user's locale settings and joined with one
        // space.
        return DateFormat.getDateFormat(context).format(date) + " " + DateFormat.getTimeFormat(context).format(date);
    }

    /** Converts density-independent pixels to pixels, rounded. */
    public static int dipToPixel(Context context, float dip) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 3 dip at density
        // 1.5 gives 4.5 + 0.5 = 5.0, which is 5. Negative values do not round this way.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** True when the app offers making new files. */
    public static boolean isFileCreationSupported(Context context) {
        return true;
    }

    /** True when new files may be made now: the storage is mounted writable. */
    public static boolean isFileCreationEnabled(Context context) {
        // Only MEDIA_MOUNTED counts, so storage mounted read-only gives false.
        return android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState());
    }
}
