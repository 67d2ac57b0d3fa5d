/*
 * Adds no behaviour of its own; the activity and the action id go straight to SpopupItem.
 */
package com.fendavio.office.dislikeshow.widget;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.tf.thinkdroid.spopup.v2.item.SpopupItem;

/**
 * The pen menu's preview of the chosen pen.
 */
public class PenImageItem extends SpopupItem {

    public PenImageItem(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
