/*
 * Callback that receives the keyword in the find bar when previous is pressed.
 */
package com.tf.thinkdroid.common.widget;

/**
 * Hears that the find bar's previous button is pressed.
 */
public interface OnPreviousListener {

    void onPrevious(String keyword);
}
