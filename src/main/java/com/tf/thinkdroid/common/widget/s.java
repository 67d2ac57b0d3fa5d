package com.tf.thinkdroid.common.widget;

/**
 * Hears that the the find bar's next button is pressed.
 */
public interface s {

    void onNext(String keyword);
}
