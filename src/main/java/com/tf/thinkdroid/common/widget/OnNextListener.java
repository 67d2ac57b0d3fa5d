/*
 * Callback that receives the keyword in the find bar when next is pressed.
 */
package com.tf.thinkdroid.common.widget;

/**
 * Hears that the find bar's next button is pressed.
 */
public interface OnNextListener {

    void onNext(String keyword);
}
