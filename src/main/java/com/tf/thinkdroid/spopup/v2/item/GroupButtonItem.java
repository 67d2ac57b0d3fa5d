/*
 * An image button of a button group: its view id is the action id, groupId records its group, and
 * one ImageView child shows the icon resource with the description as its accessibility text.
 */
package com.tf.thinkdroid.spopup.v2.item;

import android.content.Context;
import android.widget.ImageView;

/**
 * A button of a button group: its icon, its action id and the group's id.
 */
public class GroupButtonItem extends SpopupItem {
    public final int groupId;

    public GroupButtonItem(Context context, int icon, int actionId, int groupId, String description) {
        super(context, actionId);
        this.groupId = groupId;
        ImageView button = new ImageView(context);
        button.setImageResource(icon);
        button.setContentDescription(description);
        addView(button);
    }
}
