/*
 * A SpopupItem registered under the action id as its view id, with no children of its own.
 */
package com.tf.thinkdroid.spopup.v2.item;

import android.content.Context;

/**
 * A popup item with a slider over values for the action id.
 */
public class SliderItem extends SpopupItem {

    public SliderItem(Context context, String[] values, int selected, int actionId) {
        super(context, actionId);
    }
}
