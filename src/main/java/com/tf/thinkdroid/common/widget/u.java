package com.tf.thinkdroid.common.widget;

/**
 * Hears that the the find bar's previous button is pressed.
 */
public interface u {

    void onPrevious(String keyword);
}
