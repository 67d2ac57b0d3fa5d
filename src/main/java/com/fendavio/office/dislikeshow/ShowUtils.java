/*
 * Static presentation helpers. They keep the last clipboard clip the editor saw, whether it came
 * from inside or outside, and the editor's own copied data. They also compare clips, answer device
 * checks through the tablet check, and convert points to pixels.
 */
package com.fendavio.office.dislikeshow;

import android.content.ClipData;
import android.content.Context;

/**
 * Presentation helpers: the clipboard the editor last saw and device checks.
 */
public final class ShowUtils {

    /** Whether the clipboard holds the editor's own copy or something from elsewhere. */
    public enum TYPE_CLIPBOARD {
        INTERNAL, EXTERNAL
    }

    /**
     * Static and shared by every screen.
     */
    public static ClipData lastClip;
    /**
     * Starts as EXTERNAL, so a clip is treated as external until marked otherwise.
     */
    public static TYPE_CLIPBOARD clipboardType = TYPE_CLIPBOARD.EXTERNAL;
    /** The editor's own copy: the POI shapes or the POI slide copied last. */
    public static Object copied;

    private ShowUtils() {
    }

    /** True when both clips hold the same first item text and description. */
    public static boolean isSameClip(ClipData a, ClipData b) {
        // Different counts give false; two empty clips give true. Only the first item is compared
        // when counts match.
        if (a.getItemCount() != b.getItemCount() || a.getItemCount() == 0) {
            return a.getItemCount() == b.getItemCount();
        }
        CharSequence textA = a.getItemAt(0).getText();
        CharSequence textB = b.getItemAt(0).getText();
        // String.valueOf turns a null text or label into "null", so two null values compare as
        // equal instead of throwing.
        return String.valueOf(textA).equals(String.valueOf(textB))
            && String.valueOf(a.getDescription().getLabel()).equals(String.valueOf(b.getDescription().getLabel()));
    }

    public static boolean isSlideShowSupported(Context context) {
        // Slide show and its options are both offered only on tablets.
        return isTablet(context);
    }

    public static boolean isSlideshowOptionsSupported(Context context) {
        return isTablet(context);
    }

    public static boolean isTablet(Context context) {
        return com.tf.thinkdroid.common.util.ScreenUtils.isTablet(context);
    }

    /** Points (1/72 inch) to pixels at the screen density of 160 dpi per dp. */
    public static float toPixels(float points) {
        // Example: 72 points at density 2 become 72 * 160 / 72 * 2 = 320 pixels.
        return points * 160f / 72f * android.content.res.Resources.getSystem().getDisplayMetrics().density;
    }
}
