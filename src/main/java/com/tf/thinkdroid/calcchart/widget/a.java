package com.tf.thinkdroid.calcchart.widget;

import android.content.Context;

import com.tf.thinkdroid.spopup.v2.SPopupManagerV2;

import java.util.HashMap;
import java.util.Map;

/**
 * The chart types the chart popups offer, and the style page of each.
 */
public final class a {
    /** Column, bar, line, pie, area, scatter. */
    private static final byte[] TYPES = {0, 1, 2, 3, 4, 5};

    private a() {
    }

    /** The chart types offered, in chooser order. */
    public static byte[] a() {
        return TYPES.clone();
    }

    /** Makes a style page in the popup for each chart type; maps the type to the page's id. */
    public static Map<Byte, Integer> a(Context context, SPopupManagerV2 manager) {
        Map<Byte, Integer> pages = new HashMap<>();
        for (byte type : TYPES) {
            // issue 4: fill the page with the type's styles
            pages.put(type, manager.b().getId());
        }
        return pages;
    }

    /** True for a chart type the popups offer. */
    public static boolean a(byte type) {
        return b(type) >= 0;
    }

    /** The chooser position of a chart type, or -1. */
    public static int b(byte type) {
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i] == type) {
                return i;
            }
        }
        return -1;
    }
}
