/*
 * Returns a new array of three generic font families on every call.
 */
package com.tf.thinkdroid.common.text;

/**
 * Fonts the app offers.
 */
public final class FontList {

    private FontList() {
    }

    public static String[] getSupportedFontNames() {
        return new String[] {"sans-serif", "serif", "monospace"};
    }
}
