/*
 * Builds a popup item that has the action id as its view id and a single TextView child showing
 * the title.
 */
package com.tf.thinkdroid.spopup.v2.item;

import android.content.Context;

/**
 * A popup item that opens a colour picker for the action id.
 */
public class ButtonPickerColorItem extends SpopupItem {

    public ButtonPickerColorItem(Context context, int actionId, String title) {
        super(context, actionId);
        android.widget.TextView label = new android.widget.TextView(context);
        label.setText(title);
        addView(label);
    }
}
