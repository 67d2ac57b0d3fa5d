package com.tf.thinkdroid.common.widget;

/**
 * Hears that the the find bar's replace button is pressed.
 */
public interface v {

    void onReplace(String keyword, String replacement);
}
