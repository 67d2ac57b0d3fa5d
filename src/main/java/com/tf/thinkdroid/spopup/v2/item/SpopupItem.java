/*
 * Base layout for popup items: using the action id as the view id lets pages find, enable or check
 * items with findViewById or getId.
 */
package com.tf.thinkdroid.spopup.v2.item;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * An item of a popup page, known by its action id.
 */
public class SpopupItem extends LinearLayout {

    public SpopupItem(Context context, int actionId) {
        super(context);
        setId(actionId);
    }
}
