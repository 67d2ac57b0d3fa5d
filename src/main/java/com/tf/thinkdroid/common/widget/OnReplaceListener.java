/*
 * Callback that receives the search keyword and its replacement text together.
 */
package com.tf.thinkdroid.common.widget;

/**
 * Hears that the find bar's replace button is pressed.
 */
public interface OnReplaceListener {

    void onReplace(String keyword, String replacement);
}
