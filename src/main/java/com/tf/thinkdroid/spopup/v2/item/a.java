package com.tf.thinkdroid.spopup.v2.item;

import android.content.Context;

/**
 * Carries out a popup item's action with its parameters.
 */
public final class a {

    private a() {
    }

    /** params are the page-setup view's pending type and align. */
    public static void onAction(Context context, int actionId, int[] params) {
        // issue 4: page setup
    }
}
