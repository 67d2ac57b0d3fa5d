/*
 * A SpopupItem registered under the action id as its view id, with no children of its own.
 */
package com.tf.thinkdroid.spopup.v2.item;

import android.content.Context;

/**
 * A popup item offering a row of numbers for the action id.
 */
public class NumberGalleryItem extends SpopupItem {

    public NumberGalleryItem(Context context, String[] values, int actionId) {
        super(context, actionId);
    }
}
