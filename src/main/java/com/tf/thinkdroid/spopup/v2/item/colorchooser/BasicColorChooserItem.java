package com.tf.thinkdroid.spopup.v2.item.colorchooser;

import android.content.Context;
import com.tf.thinkdroid.spopup.v2.item.SpopupItem;
/**
 * A popup item choosing one of the basic colours for the action id.
 */
public class BasicColorChooserItem extends SpopupItem {

    public BasicColorChooserItem(Context context, int actionId, String title) {
        super(context, actionId);
    }
}
