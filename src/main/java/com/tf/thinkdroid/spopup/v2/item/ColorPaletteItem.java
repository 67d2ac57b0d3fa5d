package com.tf.thinkdroid.spopup.v2.item;

import android.content.Context;

/**
 * A popup item showing a palette of colours for the action id.
 */
public class ColorPaletteItem extends SpopupItem {

    public ColorPaletteItem(Context context, int actionId, boolean withNone) {
        super(context, actionId);
    }
}
