/*
 * Finds the part of a write view that shows on screen, as a rectangle in the view's own
 * coordinates.
 */
package com.tf.thinkdroid.write.ni.util;

import android.graphics.Rect;

import com.tf.thinkdroid.write.ni.view.WriteView;

public final class WriteUtils {

    private WriteUtils() {
    }

    /** The part of the view shown on screen, in the view's coordinates (empty when none is). */
    public static Rect getVisibleBounds(WriteView view) {
        Rect rect = new Rect();
        // getLocalVisibleRect returns false when no part of the view is visible, and the rect may
        // still hold numbers then, so it is cleared.
        if (!view.getLocalVisibleRect(rect)) {
            rect.setEmpty();
        }
        return rect;
    }
}
