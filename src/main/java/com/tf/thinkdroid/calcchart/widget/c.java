package com.tf.thinkdroid.calcchart.widget;

import android.content.Context;
import android.widget.GridLayout;

/**
 * A grid of chart-type choices in a popup page; choosing one reports the action id.
 */
public class c extends GridLayout {
    final byte[] types;
    final int actionId;

    public c(Context context, byte[] types, int columns, int actionId) {
        super(context);
        this.types = types;
        this.actionId = actionId;
        setColumnCount(columns);
        // issue 4: one button per chart type
    }
}
