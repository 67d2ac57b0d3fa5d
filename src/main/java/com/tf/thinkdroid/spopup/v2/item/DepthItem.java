/*
 * A TextView showing the title, with the action id as its view id, so page lookups by id such as
 * setItemEnabled find it.
 */
package com.tf.thinkdroid.spopup.v2.item;

import android.content.Context;
import android.widget.TextView;

/**
 * A popup item that opens a deeper page: its title, and the action id it reports.
 */
public class DepthItem extends TextView {

    public DepthItem(Context context, String title, boolean hasDepth, int actionId, char shortcut) {
        super(context);
        setText(title);
        setId(actionId);
    }
}
