/*
 * Callback that receives the find bar's current keyword each time its text changes.
 */
package com.tf.thinkdroid.common.widget;

/**
 * Hears that the keyword typed in the find bar changes.
 */
public interface OnKeywordChangeListener {

    void onKeywordChanged(String keyword);
}
