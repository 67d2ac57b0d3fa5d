/*
 * A SpopupItem with a public mode that starts as SINGLE; leaveMultiMode sets it back to SINGLE,
 * and getView returns the item itself for callers that place it in a layout.
 */
package com.tf.thinkdroid.spopup.v2.item;

import android.content.Context;
import android.view.View;

/**
 * A popup item showing a gallery of choices, one at a time or several (multi mode).
 */
public class GalleryItem extends SpopupItem {

    public enum Mode {
        SINGLE, MULTI
    }

    public Mode mode = Mode.SINGLE;

    public GalleryItem(Context context, int actionId) {
        super(context, actionId);
    }

    public View getView() {
        return this;
    }

    public void leaveMultiMode() {
        mode = Mode.SINGLE;
    }
}
