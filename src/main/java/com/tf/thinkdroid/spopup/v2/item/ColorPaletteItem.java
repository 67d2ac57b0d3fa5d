/*
 * Reuses BasicColorChooserItem's row of colour swatches under the given action id, passing a null
 * title.
 */
package com.tf.thinkdroid.spopup.v2.item;

import android.content.Context;

import com.tf.thinkdroid.spopup.v2.item.colorchooser.BasicColorChooserItem;

/**
 * A popup item showing a palette of colours for the action id.
 */
public class ColorPaletteItem extends BasicColorChooserItem {

    public ColorPaletteItem(Context context, int actionId, boolean withNone) {
        super(context, actionId, null);
    }
}
