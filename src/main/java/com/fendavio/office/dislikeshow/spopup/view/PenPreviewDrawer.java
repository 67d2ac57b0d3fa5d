/*
 * A static helper that sets the GradientDrawable as the ImageView's image; the private constructor
 * stops it from being instantiated.
 */
package com.fendavio.office.dislikeshow.spopup.view;

import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

/**
 * Shows the pen colour preview drawable on a view.
 */
public final class PenPreviewDrawer {

    private PenPreviewDrawer() {
    }

    public static void applyPreview(ImageView view, GradientDrawable drawable) {
        view.setImageDrawable(drawable);
    }
}
