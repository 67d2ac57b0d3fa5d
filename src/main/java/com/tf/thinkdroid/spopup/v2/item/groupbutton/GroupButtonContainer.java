/*
 * A layout whose view id is the group id rather than an action id, holding GroupButtonItems as
 * children in the order they are added.
 */
package com.tf.thinkdroid.spopup.v2.item.groupbutton;

import android.content.Context;

import com.tf.thinkdroid.spopup.v2.item.GroupButtonItem;
import com.tf.thinkdroid.spopup.v2.item.SpopupItem;

/**
 * A group of buttons of which one is chosen.
 */
public class GroupButtonContainer extends SpopupItem {

    public GroupButtonContainer(Context context, int count, int groupId) {
        super(context, groupId);
    }

    public void addButton(GroupButtonItem button) {
        addView(button);
    }
}
