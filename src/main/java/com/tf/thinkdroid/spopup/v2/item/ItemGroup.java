/*
 * A SpopupItem with no id (NO_ID) that holds other SpopupItems as children, in the order they are
 * added.
 */
package com.tf.thinkdroid.spopup.v2.item;

import android.content.Context;

/**
 * A row of popup items shown as one item.
 */
public class ItemGroup extends SpopupItem {

    public ItemGroup(Context context, int columns) {
        super(context, NO_ID);
    }

    public void addChild(SpopupItem item) {
        addView(item);
    }
}
