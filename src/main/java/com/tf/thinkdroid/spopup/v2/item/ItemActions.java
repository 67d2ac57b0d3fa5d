/*
 * Static dispatcher for popup item actions. It handles only the page-setup Apply action, and only
 * when the context is an AbstractWriteActivity, turning the pending option ids into page constants
 * and passing them to that activity's write interface for its document.
 */
package com.tf.thinkdroid.spopup.v2.item;

import android.content.Context;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

/**
 * Carries out a popup item's action with its parameters.
 */
public final class ItemActions {

    private ItemActions() {
    }

    /**
     * params are the page-setup view's pending type and align (action ids, -1 for none): Apply
     * sets the chosen orientation and vertical alignment on the pages of the activity's document.
     */
    public static void onAction(Context context, int actionId, int[] params) {
        // Any other action or context returns before params is read, so params may then be null or
        // short.
        if (actionId != R.id.page_setup_apply || !(context instanceof AbstractWriteActivity)) {
            return;
        }
        AbstractWriteActivity activity = (AbstractWriteActivity) context;
        // Maps the type id to an orientation constant, giving -1 when params[0] is neither
        // landscape nor portrait (such as -1 for none); for example R.id.page_setup_portrait
        // becomes WriteInterface.PAGE_PORTRAIT.
        int orientation = params[0] == R.id.page_setup_landscape ? WriteInterface.PAGE_LANDSCAPE
                : params[0] == R.id.page_setup_portrait ? WriteInterface.PAGE_PORTRAIT : -1;
        // The same mapping for alignment: top, center or bottom, otherwise -1; params therefore
        // needs at least two entries.
        int align = params[1] == R.id.page_setup_align_top ? WriteInterface.PAGE_ALIGN_TOP
                : params[1] == R.id.page_setup_align_center ? WriteInterface.PAGE_ALIGN_CENTER
                : params[1] == R.id.page_setup_align_bottom ? WriteInterface.PAGE_ALIGN_BOTTOM : -1;
        // An unset choice reaches setPageSetup as -1.
        activity.getWriteInterface().setPageSetup(activity.getDocId(), orientation, align);
    }
}
