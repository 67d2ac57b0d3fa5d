/*
 * A SpopupItem under the action id with one TextView child that reads + when increase is true and
 * - otherwise.
 */
package com.tf.thinkdroid.spopup.v2.item;

import android.content.Context;

/**
 * A popup button stepping a value up or down, shown as + or -.
 */
public class StepButtonItem extends SpopupItem {

    public StepButtonItem(Context context, int actionId, boolean increase) {
        super(context, actionId);
        android.widget.TextView sign = new android.widget.TextView(context);
        sign.setText(increase ? "+" : "-");
        addView(sign);
    }
}
