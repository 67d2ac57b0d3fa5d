/*
 * Keeps a static list of the popup windows registered through add, so that dismissAll can close
 * every one still attached to a window and then forget them all.
 */
package com.tf.thinkdroid.common.widget;

import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * The popups shown over a document, so that all can be closed at once.
 */
public final class PopupManager {
    private static final List<PopupWindow> popups = new ArrayList<>();

    private PopupManager() {
    }

    static void add(PopupWindow popup) {
        popups.add(popup);
    }

    /** Dismisses those still on screen. */
    public static void dismissAll() {
        for (PopupWindow popup : popups) {
            // Only popups whose content view is still attached are dismissed; ones already closed
            // are skipped but are still dropped by the clear below.
            if (popup.getContentView().isAttachedToWindow()) {
                popup.dismiss();
            }
        }
        popups.clear();
    }
}
